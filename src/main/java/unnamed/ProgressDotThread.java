package unnamed;

// This thread prints a dot to the status every 2 seconds
// and a newline every 100 dots.
class ProgressDotThread extends Thread {
    private final SoftwareUpgradePage owner;

    ProgressDotThread(SoftwareUpgradePage owner) {
        this.owner = owner;
    }

    // thread body
    public void run() {
        int dotcnt = 0;

        // The upgrading flag is checked only after each 2-second sleep. Stopping can therefore lag
        // by up to 2 seconds, and one more dot is printed after the flag goes false.
        while (owner.upgrading) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            owner.appendStatus(".");
            dotcnt++;
            if (dotcnt == 100) {
                owner.appendStatus("\n");
                dotcnt = 0;
            }
        }
        // Ends a partial line so that later status text starts on a fresh line.
        if (dotcnt != 0)
            owner.appendStatus("\n");
    }
}
