/*
 * Stand-in for the NPFog runtime of the obfuscator that hid this app's resource ids. It returns
 * its argument unchanged and decodes nothing: res/values/public*.xml give each hidden id that
 * number.
 */
package np;

public final class NPFog {
    private NPFog() {
    }

    public static int d(int id) {
        return id;
    }
}
