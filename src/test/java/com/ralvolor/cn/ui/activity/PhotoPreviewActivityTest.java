/*
 * Opens the photo preview through the router with three local images, starting on the middle one
 * and with deleting allowed. An Owner subscribed to the event bus records every deletion index the
 * preview posts. The test checks the counter's layout, then deletes one photo at a time until none
 * are left, and expects the preview to close after the last.
 */
package com.ralvolor.cn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.EventDeleteImageIndex;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest extends AppTest {

    /** Stands for the screen whose photos are previewed. */
    public static class Owner {
        /**
         * Indices from EventDeleteImageIndex posts, in the order they were posted.
         */
        final List<Integer> deleted = new ArrayList<>();

        @Subscribe
        public void onEvent(EventDeleteImageIndex event) {
            deleted.add(event.getImageIndex());
        }
    }

    @Test
    public void deletingRemovesThePhotoTellsItsOwnerAndTheLastOneClosesThePreview() {
        ArrayList<PreviewEntity> photos = new ArrayList<>();
        // Three bundled drawables, so no image loading is involved.
        for (int resId : new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three}) {
            photos.add(new PreviewEntity().setResId(resId));
        }
        PreviewImagesEntity entity = new PreviewImagesEntity();
        // Index 1 is the middle of the three photos; the pager is expected to open there.
        entity.setDefaultIndex(1);
        // Without this flag the delete button would not be asserted visible below.
        entity.setHaveDelete(true);
        Bundle bundle = new Bundle();
        // The entity and the list travel as parcelables in one bundle handed to the router.
        bundle.putParcelable("mEntity", entity);
        bundle.putParcelableArrayList("mPhotoList", photos);
        ARouter.getInstance().build("/App/ralvolor/photo/preview").with(bundle).navigation();
        // Built from the intent the router started, so the activity receives the bundle above.
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, awaitNextStarted())
                .setup().get();
        Owner owner = new Owner();
        // Registered after setup, so only deletions made by the clicks below are recorded.
        EventBus.getDefault().register(owner);
        // The finally block unregisters owner even when an assertion fails, so it doesn't stay on
        // the default bus for other tests.
        try {
            ViewPager pager = preview.findViewById(R.id.vp_photo);
            View delete = preview.findViewById(R.id.tv_delete);
            assertEquals(1, pager.getCurrentItem());
            // The counter sits whole in the title bar, below the status bar's padding.
            View bar = preview.findViewById(R.id.rv_title);
            TextView number = preview.findViewById(R.id.tv_number);
            // The counter's top must not rise into the bar's top padding, and its bottom must not
            // pass the bar's height.
            assertTrue(number.getTop() >= bar.getPaddingTop() && number.getBottom() <= bar.getHeight());
            assertEquals(View.VISIBLE, delete.getVisibility());

            // Deleting from three photos at index 1 posts 1, leaves two pages, and the counter
            // reads "1/2".
            click(delete);
            assertEquals(Arrays.asList(1), owner.deleted);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("1/2", number.getText().toString());
            assertFalse(preview.isFinishing());

            // With two photos left, two more deletions both post index 0: [one, three] becomes
            // [three], then nothing.
            click(delete);
            click(delete);
            assertEquals(Arrays.asList(1, 0, 0), owner.deleted);
            // Deleting the last photo closes the preview.
            assertTrue(preview.isFinishing());
        } finally {
            EventBus.getDefault().unregister(owner);
        }
    }
}
