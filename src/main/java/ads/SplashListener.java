package ads;

/** Where the splash goes next, chosen by the config answer. */
public interface SplashListener {
    void onNext();

    void onRestart();

    void onRedirect(String str);

    void onUpdate(String str);
}
