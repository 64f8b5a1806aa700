/*
 * Walks the certification entry flow. It routes to the notice screen and checks that confirming
 * without the tick only shows a toast and starts nothing. It then ticks the notice, confirms,
 * picks the company type on the next screen and expects the company form to open.
 */
package com.ralvolor.cn.ui.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AptitudesActivityTest extends AppTest {

    @Test
    public void theNoticeNeedsTheTickThenTheChosenTypeOpensItsForm() {
        // The route requires a login, so the flag is set before navigating.
        SpUtils.getInstance().put("sp_key_is_login", true);
        ARouter.getInstance().build("/App/ralvolor/aptitudes").navigation();
        Intent noticeIntent = awaitNextStarted();
        AptitudesActivity notice = Robolectric.buildActivity(AptitudesActivity.class, noticeIntent).setup().get();

        click(notice.findViewById(R.id.tv_confirm));
        // Idling the main looper lets the toast be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请勾选认证须知", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when nothing was started, so this proves the unticked
        // confirm went nowhere.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(notice.findViewById(R.id.tv_attestation));
        click(notice.findViewById(R.id.tv_confirm));
        Intent typeIntent = awaitNextStarted();
        assertEquals(AptitudesImageActivity.class.getName(), typeIntent.getComponent().getClassName());

        AptitudesImageActivity types = Robolectric.buildActivity(AptitudesImageActivity.class, typeIntent).setup().get();
        // The type picked before next decides which form opens; here it is the company form.
        click(types.findViewById(R.id.img_company));
        click(types.findViewById(R.id.tv_next));
        assertEquals(CertificationCompanyActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
    }
}
