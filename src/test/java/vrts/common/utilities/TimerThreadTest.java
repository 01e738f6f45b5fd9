/*
 * Starts a TimerThread with a one-minute delay, shortens the delay and interrupts the thread so
 * that runMethod counts three runs quickly, then stops it and checks that the thread has ended.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimerThreadTest {

    @Test
    void runsAfterEachDelayUntilStopped() throws Exception {
        final CountDownLatch runs = new CountDownLatch(3);
        TimerThread timer = new TimerThread(60000) {
            public void runMethod() {
                runs.countDown();
            }
        };
        timer.start();
        assertTrue(timer.isRunning());
        timer.setDelay(10);
        // The interrupt cuts the first 60-second wait short; after that the latch needs three runs
        // within five seconds.
        timer.interrupt();
        assertTrue(runs.await(5, TimeUnit.SECONDS));
        timer.stopTimer();
        timer.join(5000);
        assertFalse(timer.isAlive());
        assertFalse(timer.isRunning());
    }
}
