package jp.talnerel.www.gbtkgl10;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 Stand-in for the device's OpenGL ES 1.0 (GL10): there is no GPU or EGL here.
 Every call is recorded as its method name followed by its arguments;
 glGenTextures hands out new non-zero texture names, every other call does nothing.
 */
public class StubGL10 {

    public final List<Object[]> calls = new ArrayList<>();

    private int mLastTexture;

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                Object[] call = new Object[args == null ? 1 : args.length + 1];
                call[0] = method.getName();
                if (args != null) {
                    System.arraycopy(args, 0, call, 1, args.length);
                }
                calls.add(call);
                if (method.getName().equals("glGenTextures")) {
                    int[] textures = (int[]) args[1];
                    int offset = (Integer) args[2];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        textures[offset + i] = ++mLastTexture;
                    }
                }
                return null;
            });

    /**
     The recorded calls of one method, each as its arguments
     */
    public List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                found.add(Arrays.copyOfRange(call, 1, call.length));
            }
        }
        return found;
    }
}
