/*
 * Checks the first-launch path: at launch the splash screen is on top, the guide replaces it once
 * 2.5 seconds have passed, and the guide's start button opens the login screen.
 */
package com.calranor.worker;

import static org.junit.Assert.assertTrue;

import com.calranor.worker.activity.GuideActivity;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Phone phone;

    @Before
    public void up() {
        phone = Harness.phone();
    }

    @After
    public void down() {
        Harness.stop();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheLogin() throws Exception {
        phone.launch(null);
        assertTrue(phone.top() instanceof SplashActivity);
        // The splash must still be on top before this wait, so the move to the guide depends on
        // the 2500 ms passing and not on the launch alone.
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof GuideActivity);
        phone.run("tap btn_start");
        assertTrue(phone.top() instanceof LoginActivity);
    }
}
