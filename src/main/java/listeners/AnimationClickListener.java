package listeners;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** A tap on the thank-you animation plays it again from the start. */
public class AnimationClickListener implements View.OnClickListener {

    public AnimationClickListener(Activity activity) {
    }

    @Override
    public void onClick(View v) {
        LottieAnimationView animationView = (LottieAnimationView) v;
        animationView.setProgress(0f);
        animationView.playAnimation();
    }
}
