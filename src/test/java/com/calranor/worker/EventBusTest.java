package com.calranor.worker;

import static org.junit.Assert.assertEquals;

import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.eventbus.EventBusUtils;
import com.calranor.worker.eventbus.ProjectEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;

/** The event bus delivers as the screens rely on it. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /** Like ProjectListsActivity: a private handler of one event type. */
    static class PrivateSubscriber {
        final List<String> got = new ArrayList<>();

        @SuppressWarnings("unused")
        private void onEventMainThread(ProjectEvent event) {
            got.add(event.getMode() + ":" + event.getProjectId());
        }
    }

    /** Like PersonalTeamActivity: an (Object) handler that parses the audit out of every event. */
    static class ObjectSubscriber {
        final List<Integer> audits = new ArrayList<>();

        public void onEventMainThread(Object event) {
            audits.add(Integer.parseInt(event.toString()));
        }
    }

    @Test
    public void privateAndObjectHandlersReceiveWhatIsPostedUntilUnregistered() throws Exception {
        PrivateSubscriber projects = new PrivateSubscriber();
        ObjectSubscriber staff = new ObjectSubscriber();
        EventBus.getDefault().register(projects);
        EventBus.getDefault().register(staff);

        ProjectEvent event = new ProjectEvent();
        event.setMode(1);
        event.setProjectId("p1");
        EventBus.getDefault().post(event);
        // the (Object) handler throws on the project event; delivery goes on
        EventBusUtils.sendStaffCheck(-1);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBusUtils.sendStaffCheck(1);
            }
        });
        poster.start();
        poster.join();
        Phone.settle();

        assertEquals(List.of("1:p1"), projects.got);
        assertEquals(List.of(-1, 1), staff.audits);

        EventBus.getDefault().unregister(projects);
        EventBus.getDefault().unregister(staff);
        EventBus.getDefault().post(event);
        EventBusUtils.sendStaffCheck(1);
        assertEquals(1, projects.got.size());
        assertEquals(2, staff.audits.size());
    }
}
