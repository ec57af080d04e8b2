/*
 * Keeps a tap count in a field, shows it in txtCount on every change, and sets it back to zero on
 * reset.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app558692.R;

/**
 * A tasbih counter: each tap adds one, reset starts again from zero.
 */
public class TasbihCounterActivity extends AppCompatActivity {
    /**
     * Held only in this field and never written to the saved state, so a newly created instance
     * starts again at zero.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        TextView countText = findViewById(R.id.txtCount);
        // Pre-increment shows the new value: from 0 the first tap displays "1".
        findViewById(R.id.btnTap).setOnClickListener(view -> countText.setText(String.valueOf(++count)));
        // The assignment yields 0, so the text shows "0" at the same moment the count is cleared.
        findViewById(R.id.btnReset).setOnClickListener(view -> countText.setText(String.valueOf(count = 0)));
    }
}
