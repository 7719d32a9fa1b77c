/*
 * Exercises the training-picture screen with native graphics, so the JPEG written in up() decodes
 * as a real 40×30 image. Pictures are added through a button of the add dialog followed by a pick
 * of a file, and removed by a long press followed by the delete icon. Each change is checked both
 * in lv_images and in the server's trainPictures list, counted per type for user 10001. Adds on
 * the rb_left tab raise the type 1 count, and adds on the rb_right tab raise type 2.
 */
package com.calranor.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.TrainAndCertificateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.Phone;

/** My training: training pictures and training certificates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainTest {

    private Phone phone;
    /**
     * A temporary JPEG, made anew for each test and deleted in down().
     */
    private File photo;

    @Before
    public void up() throws Exception {
        phone = Harness.phone();
        photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The picture is a blank 40×30 bitmap compressed at quality 90. Only its ability to
            // decode matters, not its content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A fresh install: the folder the app writes its photos to is not there yet.
        File[] old = new File("/mnt/sdcard/myphoto").listFiles();
        // listFiles() returns null when the folder is absent, and the null check then skips the
        // loop.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        new File("/mnt/sdcard/myphoto").delete();
    }

    @After
    public void down() {
        Harness.stop();
        photo.delete();
    }

    private ListView images() {
        return (ListView) phone.find("lv_images");
    }

    /** The stand-in's pictures of the worker of one type. */
    private int stored(int type) {
        // Only user 10001's pictures count, so pictures that other users hold in the same list
        // never change the result.
        int n = 0;
        for (Object o : Harness.server().list("trainPictures")) {
            if (((JSONObject) o).getIntValue("type") == type && "10001".equals(((JSONObject) o).getString("userId"))) {
                n++;
            }
        }
        return n;
    }

    /** Adds a picture through a button of the add dialog; the phone waits for the upload's thread. */
    private void add(String button) throws Exception {
        // The pick hands the temporary file's path to the dialog button that was tapped.
        phone.run("tap iv_img_adds", "tap " + button, "pick " + photo);
        assertEquals("上传成功", Harness.toast());
    }

    /** Long-presses a row's picture to show its delete icon, then taps the icon. */
    private void delete(int row) throws Exception {
        // The delete icon is only asserted visible after the long press, so the tap that follows
        // hits a shown icon.
        phone.run("press iv_img " + row);
        assertEquals(View.VISIBLE, images().getChildAt(row).findViewById(R.id.iv_delete).getVisibility());
        phone.run("tap iv_delete");
    }

    @Test
    public void picturesAreAddedFromTheGalleryAndTheCameraAndDeletedOnBothTabs() throws Exception {
        // A type 1 picture of user 10002 is stored first. The empty list right after launch proves
        // that the screen shows only the logged-in worker's pictures.
        Harness.server().list("trainPictures").add(new JSONObject().fluentPut("id", "other").fluentPut("userId", "10002")
                .fluentPut("type", 1).fluentPut("picture", "/upload/other.jpg"));
        Harness.login("13800000001");
        phone.launch(TrainAndCertificateActivity.class);
        assertEquals(0, images().getCount());

        add("photo_tuku");
        assertEquals(1, images().getCount());
        add("photo_xiangji");
        assertEquals(2, images().getCount());
        assertEquals(2, stored(1));

        // Row 0 is deleted, which leaves one row on screen and one type 1 picture stored.
        delete(0);
        assertEquals("删除成功", Harness.toast());
        assertEquals(1, images().getCount());
        assertEquals(1, stored(1));

        phone.run("tap rb_right");
        assertEquals(0, images().getCount());
        add("photo_xiangji");
        add("photo_tuku");
        assertEquals(2, images().getCount());
        assertEquals(2, stored(2));
        // The second of the two type 2 rows is deleted, leaving one row and one stored picture of
        // type 2.
        delete(1);
        assertEquals(1, images().getCount());
        assertEquals(1, stored(2));

        phone.run("tap rb_left");
        // The left tab still holds its one picture, so changes on the right tab left type 1
        // untouched.
        assertEquals(1, images().getCount());
    }

    @Test
    public void aFileThatIsNoPictureUploadsNothingAndTwoQuickDeletesTakeBothPictures() throws Exception {
        Harness.login("13800000001");
        phone.launch(TrainAndCertificateActivity.class);
        File note = File.createTempFile("note", ".jpg");
        java.nio.file.Files.write(note.toPath(), "no picture".getBytes("UTF-8"));
        // The file ends in .jpg but holds text, and no type 1 picture is stored for it.
        phone.run("tap iv_img_adds", "tap photo_tuku", "pick " + note);
        note.delete();
        assertEquals(0, stored(1));

        add("photo_tuku");
        add("photo_tuku");
        // both delete icons are tapped before the first reply comes
        images().getChildAt(0).findViewById(R.id.iv_delete).performClick();
        images().getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // The phone only settles after both clicks, so both deletes run against the two-row list
        // before either finishes.
        Phone.settle();
        assertEquals(0, stored(1));
        assertEquals(0, images().getCount());
    }
}
