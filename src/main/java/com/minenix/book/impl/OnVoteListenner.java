/*
 * Callback that receives a vote id, the voter's details and the chosen option ids.
 */
package com.minenix.book.impl;

import java.util.List;

public interface OnVoteListenner {
    void onVoted(int voteId, String voterPortraitUri, String voterName, List<Integer> options);
}
