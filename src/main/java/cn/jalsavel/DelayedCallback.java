/*
 * Waits three seconds on its own thread and then calls callback.onSuccess, standing in for a reply
 * when requestMessage has no conversation.
 */
package cn.jalsavel;

import cn.jalsavel.core.KSService;

class DelayedCallback implements Runnable {
    final ApiClient client;
    final KSService.RequestMessageCallback callback;

    DelayedCallback(ApiClient client, KSService.RequestMessageCallback callback){
        this.client = client;
        this.callback = callback;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(3000);
        } catch(Exception e){
            return;
        } finally {
            // finally runs even after an interrupted sleep returns from the catch, so onSuccess is
            // called in every case.
            callback.onSuccess();
        }
    }
}
