package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.common.swing.BusyWorker;

class UIComponentTest {

    @Test
    void busyWorkRunsOffTheEventThreadAndHandsItsResultBack() throws Exception {
        UIComponent component = new UIComponent();
        List<String> calls = new CopyOnWriteArrayList<String>();
        CountDownLatch finished = new CountDownLatch(1);

        component.startBusyWorker(new BusyWorker() {
            public Object startWork(Object argument) {
                calls.add("work " + argument + " on event thread: " + SwingUtilities.isEventDispatchThread());
                return argument + " loaded";
            }

            public void workFinished(Object result) {
                calls.add(result + " on event thread: " + SwingUtilities.isEventDispatchThread());
                finished.countDown();
            }

            public void workInterrupted() {
                calls.add("interrupted");
            }
        }, "hosts");

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("work hosts on event thread: false", "hosts loaded on event thread: true"), calls);
    }
}
