package com.bralatix.MyCars.ActionRecorder;

final class ActionPollTask implements Runnable {
    private ActionPlayView recorderView;

    ActionPollTask(ActionPlayView recorderView) {
        this.recorderView = recorderView;
    }

    @Override
    public final void run() {
        // Runs until isPlaying is cleared or a later start takes over. An interrupt is only logged
        // and does not end the loop.
        while (recorderView.isPlaying && recorderView.worker == Thread.currentThread()) {
            ActionPlayView.playNextStep(recorderView);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
