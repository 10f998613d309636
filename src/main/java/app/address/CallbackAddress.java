/*
 * Adds an integer type to the serialized address. writeExternal writes the parent's tagged address
 * and then the int; readExternal reads them back in that same order, so the two methods must keep
 * matching orders.
 */
package app.address;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.PrintWriter;

/**
 * CallbackAddress.
 */

public final class CallbackAddress extends Address {
    /* the type */
    private int type;



    /**
     * Set type.
     *
     * @param type
     *            the type
     */

    public void setType(int type) {
        this.type = type;
    }



    public void dump(PrintWriter out) {
        out.println("CallbackAddress.dump : dump address !");

        out.println("\ttype = " + type);
        // A null address prints as null inside the quotes, because string concatenation turns null
        // into that text.
        out.println("\taddress = \"" + getAddress() + "\"");
    }



    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeInt(type);
    }



    public void readExternal(ObjectInput in) throws IOException {
        super.readExternal(in);
        type = in.readInt();
    }
}
