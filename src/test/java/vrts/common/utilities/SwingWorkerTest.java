/*
 * Checks SwingWorker's threading: construct runs off the event thread and finished on it, get
 * waits for construct's value, interrupt reaches a running construct, and the finished calls of
 * two workers of one class keep their start order.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class SwingWorkerTest {

    @Test
    void constructRunsOffTheEventThreadAndFinishedOnIt() throws Exception {
        // Starts true so a construct that never ran would fail the check.
        final AtomicBoolean constructOnEdt = new AtomicBoolean(true);
        final AtomicBoolean finishedOnEdt = new AtomicBoolean(false);
        final CountDownLatch finished = new CountDownLatch(1);
        final Object[] seen = new Object[1];
        SwingWorker worker = new SwingWorker("test") {
            public Object construct() {
                constructOnEdt.set(EventQueue.isDispatchThread());
                return "result";
            }

            public void finished() {
                finishedOnEdt.set(EventQueue.isDispatchThread());
                seen[0] = getValue();
                finished.countDown();
            }
        };
        worker.start();
        // get blocks until construct has returned; finished may still be pending on the event
        // thread, hence the separate latch.
        assertEquals("result", worker.get());
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertFalse(constructOnEdt.get());
        assertTrue(finishedOnEdt.get());
        assertEquals("result", seen[0]);
    }

    @Test
    void interruptReachesConstruct() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                started.countDown();
                try {
                    Thread.sleep(10000);
                    return "slept";
                } catch (InterruptedException e) {
                    return "interrupted";
                }
            }
        };
        worker.start();
        // Waiting for the latch makes the interrupt land during the sleep, not before construct
        // starts.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        worker.interrupt();
        // The interrupt ends the 10-second sleep early, so construct returns "interrupted".
        assertEquals("interrupted", worker.get());
    }

    static class Ordered extends SwingWorker {
        final CountDownLatch go;
        final List<Object> order;
        final CountDownLatch done;

        Ordered(CountDownLatch go, List<Object> order, CountDownLatch done) {
            this.go = go;
            this.order = order;
            this.done = done;
        }

        /**
         * Waits up to 5 seconds for go, whether or not it opens, then returns this worker as its
         * value.
         */
        public Object construct() {
            try {
                go.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return null;
            }
            return this;
        }

        public void finished() {
            order.add(this);
            done.countDown();
        }
    }

    @Test
    void workersOfOneClassFinishInTheOrderStartedWhenTheOlderEndsLast() throws Exception {
        CountDownLatch slow = new CountDownLatch(1);
        List<Object> order = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        Ordered older = new Ordered(slow, order, done);
        // A latch of count 0 lets the newer worker's construct return at once.
        Ordered newer = new Ordered(new CountDownLatch(0), order, done);
        older.start();
        newer.start();
        // The newer worker's construct has returned while the older is still blocked, yet order
        // must list the older first, so its finished is held until the older ends.
        newer.get();
        slow.countDown();
        // done reaches zero only after both finished calls.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(older, newer), order);
    }
}
