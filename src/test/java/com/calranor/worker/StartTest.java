package com.calranor.worker;

import static org.junit.Assert.assertTrue;

import com.calranor.worker.activity.GuideActivity;
import com.calranor.worker.activity.LoginActivity;
import com.calranor.worker.activity.SplashActivity;
import com.calranor.worker.utils.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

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
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof GuideActivity);
        phone.run("tap btn_start");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void laterLaunchGoesFromTheSplashToTheLogin() throws Exception {
        ShareUtils.SetUserInstall(RuntimeEnvironment.getApplication(), true);
        phone.launch(null);
        phone.run("wait 2500");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePhoneShowsTheLoginFieldsAndSavesAShot() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        phone.out = new PrintStream(printed, true, "UTF-8");
        File shot = File.createTempFile("login", ".png");
        ShareUtils.SetUserInstall(RuntimeEnvironment.getApplication(), true);
        phone.launch(null);
        phone.run("wait 2500", "show", "shot " + shot);
        String text = printed.toString("UTF-8");
        assertTrue(text, text.contains("LoginActivity") && text.contains("et_username (EditText)")
                && text.contains("et_pswd (EditText)") && text.contains("btn_login (Button)"));
        byte[] png = Files.readAllBytes(shot.toPath());
        assertTrue(png.length > 1000 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        shot.delete();
    }
}
