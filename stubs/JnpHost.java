/*
 * Stand-in for the JBoss application server that serves the EJB homes: it starts the real JNP
 * naming service (jboss:jnpserver) on 127.0.0.1 at the given port and binds each NAME=VALUE
 * argument as a String standing for a deployed home. It keeps running.
 * Usage: JnpHost PORT [NAME=VALUE ...]
 */
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;

public class JnpHost {

    public static void main(String[] args) throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        NamingBeanImpl naming = new NamingBeanImpl();
        naming.start();
        Main server = new Main();
        server.setNamingInfo(naming);
        server.setBindAddress("127.0.0.1");
        server.setRmiBindAddress("127.0.0.1");
        server.setPort(Integer.parseInt(args[0]));
        server.setRmiPort(0);
        server.start();
        Hashtable env = new Hashtable();
        env.put(Context.PROVIDER_URL, "jnp://127.0.0.1:" + args[0]);
        InitialContext context = new InitialContext(env);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            context.rebind(pair[0], pair[1]);
        }
        System.out.println("JNP naming service on jnp://127.0.0.1:" + args[0]);
    }
}
