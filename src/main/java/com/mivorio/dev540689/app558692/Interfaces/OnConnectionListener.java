/*
 * Callbacks for the outcome of a fetch: on success, two lists of AudioModels and one list of
 * AppsModels; on failure, a single message string.
 */
package com.mivorio.dev540689.app558692.Interfaces;

import com.mivorio.dev540689.app558692.Models.AppsModels;
import com.mivorio.dev540689.app558692.Models.AudioModels;

import java.util.List;

public interface OnConnectionListener {
    void onConnectionSuccessful(List<AudioModels> onlinePlaylist, List<AudioModels> playlist, List<AppsModels> moreAppList);

    void onConnectionFailed(String failed);
}
