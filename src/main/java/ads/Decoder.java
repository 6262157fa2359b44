package ads;

/**
 * The app ships its hidden strings encoded but no working decoder, so this one decodes none: it
 * throws, and the caller keeps the value it had (the splash keeps the stand-in server's url).
 */
public class Decoder {

    public static String decode(String encoded) throws Exception {
        throw new Exception("no decoder for hidden strings");
    }
}
