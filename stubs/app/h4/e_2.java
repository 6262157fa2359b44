// Stand-in for the AdMob ad request (shrunk name h4.e_2) and its builder e_2.a; it carries nothing.
package h4;

public class e_2 {

    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
