/*
 * Callback pair through which ConsentManager reports consent gathered or an error's message.
 */
package com.mivorio.dev540689.app558692.AdManager.ConsentManager;

public interface ConsentStatus {
    void ConsentSuccessfully(String message);

    void ConsentError(String erroMessage);
}
