/*
 * Starts a JNP naming host inside the test JVM and binds String values to it. The tests then check
 * that EjbContextJndiHolder keeps the first lookup of each name and serves it again, that reInit
 * refreshes only the name it is given, and that failed lookups, wrong types and an unreachable URL
 * throw. All three tests share one host and whatever the holder keeps between calls, so each test
 * uses its own names.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.melvitro.ejb.EjbContextJndiHolder;

public class EjbContextJndiHolderTest {

    private static String url;

    /** Narrows to StringBuilder into a new object, as narrow does for a remote stub. */
    public static class Narrow extends com.sun.corba.se.impl.javax.rmi.PortableRemoteObject {
        /**
         * Builds a new StringBuilder on every call, so receiving the same object twice proves the
         * holder reused its first result; any other type goes to the default narrowing.
         */
        public Object narrow(Object object, Class type) {
            return type == StringBuilder.class ? new StringBuilder("" + object) : super.narrow(object, type);
        }
    }

    /**
     * Port 0 lets the system pick a free port, and the socket closes before the method returns so
     * the host can bind that port.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        int port = freePort();
        url = "jnp://127.0.0.1:" + port;
        // PortableRemoteObject.narrow now delegates to Narrow; the property must be set before the
        // holder narrows anything.
        System.setProperty("javax.rmi.CORBA.PortableRemoteObjectClass", Narrow.class.getName());
        JnpHost.main(new String[] { "" + port, "Home=h", "Lookup=one", "R1=a", "R2=b", "Cast=c" });
    }

    private static Context host() throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.PROVIDER_URL, url);
        return new InitialContext(env);
    }

    private static Object get(String name) throws NamingException {
        return EjbContextJndiHolder.getReference(String.class, name, url);
    }

    @Test
    public void looksUpOnceThenAnswersFromTheMap() throws Exception {
        assertEquals("one", get("Lookup"));
        host().unbind("Lookup");
        // The name was unbound on the host, so this value can only come from the holder.
        assertEquals("one", get("Lookup"));
        Object home = EjbContextJndiHolder.getReference(StringBuilder.class, "Home", url);
        assertSame(home, EjbContextJndiHolder.getReference(StringBuilder.class, "Home", url));
    }

    @Test
    public void reInitDropsOnlyThatReference() throws Exception {
        get("R1");
        get("R2");
        host().rebind("R1", "a2");
        host().rebind("R2", "b2");
        EjbContextJndiHolder.reInit("R1", url);
        assertEquals("a2", get("R1"));
        // R2 keeps its first value even though the host rebound it.
        assertEquals("b", get("R2"));
    }

    @Test
    public void errorPaths() throws Exception {
        try {
            get("Later");
            fail();
        } catch (NamingException expected) {
        }
        host().bind("Later", "x");
        assertEquals("x", get("Later"));
        try {
            EjbContextJndiHolder.getReference(Integer.class, "Cast", url);
            fail();
        } catch (ClassCastException expected) {
        }
        try {
            // This URL has no server behind it, so the test expects the holder not to answer from
            // its entry for the host's URL.
            EjbContextJndiHolder.getReference(String.class, "Lookup", "jnp://127.0.0.1:" + freePort());
            fail();
        } catch (NamingException expected) {
        }
    }
}
