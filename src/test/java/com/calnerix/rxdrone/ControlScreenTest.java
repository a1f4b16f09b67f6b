package com.calnerix.rxdrone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fh.hdutil.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ControlScreenTest {
    private ActivityController<HDManualCtrlActivity> controller;
    private HDManualCtrlActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(HDManualCtrlActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensBoundCopiesModelsAndUnbindsOnDestroy() throws Exception {
        assertNotNull(activity.con_takeoff);
        assertNotNull(activity.right_layout_hide);
        File dir = new File(PathUtil.DETE_PATH);
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length < 6); i++) Thread.sleep(50);
        assertEquals(6, dir.list().length);
        controller.pause().stop().destroy();
        assertNull(activity.con_takeoff);
        assertNull(activity.mLoadingView);
        controller = Robolectric.buildActivity(HDManualCtrlActivity.class).setup();
    }

    @Test
    public void backFinishes() {
        click(activity.con_backc);
        assertTrue(activity.isFinishing());
    }
}
