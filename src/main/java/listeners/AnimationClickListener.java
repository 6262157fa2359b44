package listeners;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** A tap on the thank-you animation plays it again (playAnimation starts from the first frame). */
public class AnimationClickListener implements View.OnClickListener {

    public AnimationClickListener(Activity activity) {
    }

    @Override
    public void onClick(View v) {
        LottieAnimationView animationView = (LottieAnimationView) v;
        animationView.playAnimation();
    }
}
