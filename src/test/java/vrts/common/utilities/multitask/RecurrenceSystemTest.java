/*
 * Runs a RecurrenceSystem with a one-minute interval and an executor that upper-cases definition
 * names. Each run executes every stored definition, reports each result through
 * recurrenceEventFinished, and then reports the run through recurrenceActivityFinished. Removing a
 * definition and calling resetInterval starts a new run without it, and stop ends the system.
 */
package vrts.common.utilities.multitask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class RecurrenceSystemTest {

    @Test
    void eachRunExecutesEveryDefinitionThenReportsTheRun() throws Exception {
        // A synchronized list, because results may be added from threads other than the test's.
        final List<Object> results = Collections.synchronizedList(new ArrayList<Object>());
        final LinkedBlockingQueue<Long> runs = new LinkedBlockingQueue<Long>();
        RecurrenceSystem system = new RecurrenceSystem(new RecurrenceListener() {
            public void recurrenceEventFinished(RecurrenceEvent event) {
                results.add(event.getResult());
            }

            public void recurrenceActivityFinished(long start) {
                runs.add(Long.valueOf(start));
            }
        }, 60000L, new Upper(), 1, 2);
        system.add(new Def("a"));
        system.add(new Def("b"));
        // An equal definition is added again, yet the first run yields one A, so the duplicate is
        // not stored twice.
        system.add(new Def("a"));
        // The interval is a minute, but the first run is expected within five seconds of start.
        system.start();
        assertTrue(system.isRunning());
        assertTrue(runs.poll(5, TimeUnit.SECONDS) != null);
        // Sorted because the definitions may finish in any order.
        Collections.sort((List) results);
        assertEquals("[A, B]", results.toString());

        results.clear();
        // Removal matches by equals, so a new Def with the same name removes the stored one;
        // resetInterval brings on the next run without waiting the full minute.
        system.remove(new Def("a"));
        system.resetInterval();
        assertTrue(runs.poll(5, TimeUnit.SECONDS) != null);
        assertEquals("[B]", results.toString());
        // An interval of 1000 ms is expected to be rejected.
        assertThrows(IllegalArgumentException.class, () -> system.setInterval(1000L));
        system.stop();
        assertFalse(system.isRunning());
    }

    /**
     * A definition identified by its name; cloneIt returns an equal copy.
     */
    private static final class Def implements OperationDefinition {
        final String name;

        Def(String name) {
            this.name = name;
        }

        public OperationDefinition cloneIt() {
            return new Def(name);
        }

        /**
         * This overload of equals(OperationDefinition) is what makes duplicates and removal match
         * by name in the test above.
         */
        public boolean equals(OperationDefinition other) {
            return other instanceof Def && ((Def) other).name.equals(name);
        }
    }

    private static final class Upper implements OperationExecutor {
        public Object execute(OperationDefinition definition) {
            return ((Def) definition).name.toUpperCase();
        }

        public OperationExecutor cloneIt() {
            return new Upper();
        }
    }
}
