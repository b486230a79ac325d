package chihane.jdaddressselector.model;

/** Stand-in for JDAddressSelector's province record (chihane.jdaddressselector; UI widget library, not on Maven Central). */
public class Province {
    public int id;
    public String name;
}
