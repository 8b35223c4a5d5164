package com.belvotec.hidoctor.visits;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchPrepareTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void prepare() throws Exception {
        LoginFlow.freshRetrofit();
        Intent next = LoginFlow.signIn("rep1", "Rep1@123");
        PrepareMyDevice prepare = Robolectric.buildActivity(PrepareMyDevice.class, next).setup().get();
        Intent[] started = new Intent[1];
        DcrFlow.idleUntil(() -> (started[0] = shadowOf(prepare).getNextStartedActivity()) != null, 40000);
        System.out.println("SCRATCH started=" + started[0]);
        System.out.println("SCRATCH texts=" + VisitSteps.texts(prepare.getWindow().getDecorView()));
        System.out.println("SCRATCH dialogs=" + LoginFlow.dialogTexts());
        System.out.println("SCRATCH toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
