package app.address;

import app.logging.ObjectSerializer;
import app.logging.ValueCodec;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Address.
 */

public class Address implements Externalizable {
    /* the address */
    private String address;



    public void finalize() {
        address = null;
    }



    /**
     * Is address ?
     *
     * @return true if address exists
     */

    public final boolean hasAddress() {
        return ((address != null) && (address.length() >= 0));
    }



    /**
     * Get address.
     *
     * @return the address
     */

    public final String getAddress() {
        return address;
    }



    /**
     * Set the address.
     *
     * @param address
     *            the address to set
     */

    public final void setAddress(String address) {
        this.address = address;
    }



    public void writeExternal(ObjectOutput out) throws IOException {
        // Externalizable needs a public no-argument constructor; this class relies on the implicit
        // default one.
        ObjectSerializer.writeTagged(out, address);
    }



    public void readExternal(ObjectInput in) throws IOException {
        // Must mirror writeExternal's ObjectSerializer.writeTagged call. The cast throws
        // ClassCastException if the decoded value is not a String.
        address = (String) ValueCodec.readValue(in);
    }
}
