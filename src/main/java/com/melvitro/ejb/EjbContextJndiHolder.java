package com.melvitro.ejb;

import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * This class holds the <code>javax.naming.Context</code> per provider URL and
 * the looked up references of requested beans<br>
 * Each call of a bean is controlled in this way <br>
 */
public class EjbContextJndiHolder {

    /**
     * Keyed by jndiName directly followed by nodePort, with no separator; each entry holds the
     * narrowed reference.
     */
    private static HashMap mapRef = new HashMap();

    /**
     * One InitialContext per provider URL. It is created on the first request for that URL and
     * reused until reInit removes it.
     */
    private static HashMap mapCont = new HashMap();

    /**
     * Returns the home reference for the JNDI name, cached per node
     * 
     * @param myClass
     *            Class of the Home Interface not the EJB Interface
     * @param jndiName
     *            (ex. "java:/ProxyPISRM01")
     * @param nodePort
     *            provider URL of the naming service
     * @return Ejb Reference to execute methods
     */
    public static Object getReference(Class myClass, String jndiName, String nodePort) throws NamingException {

        long stop = System.currentTimeMillis();

        // If createContext throws, nothing is stored, so the next call tries to connect again.
        if (!mapCont.containsKey(nodePort))
            createContext(nodePort);

        Object obj;

        if (mapRef.containsKey(jndiName + nodePort)) {
            System.out.println("*** EjbContextJndiHolder.getReference .... get it from map !!!! " + jndiName + " node.port >" + nodePort);
            obj = mapRef.get(jndiName + nodePort);
        } else {
            System.out.println("*** EjbContextJndiHolder.getReference .... get it from InitialContext.lookup !!!! " + jndiName + " node.port >" + nodePort);
            // A failed lookup throws NamingException before anything is cached, so the next call
            // looks the name up again.
            Object object = ((javax.naming.Context) mapCont.get(nodePort)).lookup(jndiName);
            // narrow throws ClassCastException if the remote object cannot be cast to myClass.
            obj = PortableRemoteObject.narrow(object, myClass);

            mapRef.put((jndiName + nodePort), obj);
        }

        System.out.println("*** EjbContextJndiHolder.getReference  Home-Object reference arrived... (lookup) in " + (System.currentTimeMillis() - stop));

        return obj;
    }

    private static void createContext(String nodePort) throws NamingException {

        long stop = System.currentTimeMillis();

        System.out.println("*** EjbContextJndiHolder.createContext " + nodePort);

        Hashtable env = new Hashtable();

        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");

        env.put(Context.PROVIDER_URL, nodePort);

        // Stored only after the constructor returns, so a failed connection leaves no entry
        // behind.
        mapCont.put(nodePort, new InitialContext(env));

        System.out.println("*** EjbContextJndiHolder.createContext  connected with JNDI ..... in " + (System.currentTimeMillis() - stop));

    }

    /**
     * Removes the context for nodePort and only this one reference. Other references cached for
     * the same node stay in mapRef.
     */
    public static void reInit(String jndiName, String nodePort) {

        System.out.println("reinit naming.Context.... jndiName >" + jndiName);
        
        long stop = System.currentTimeMillis();

        mapCont.remove(nodePort);
        
        mapRef.remove(jndiName + nodePort);        
        
        System.out.println("mapCont >" + mapCont);
        System.out.println("mapRef  >" + mapRef);        
        
        System.out.println("*** reinit naming.Context in >" + (System.currentTimeMillis() - stop));
    }
}
