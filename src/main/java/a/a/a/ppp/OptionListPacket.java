/*
 * Parses the body of a configure-style PPP packet into a list of option objects and prints them.
 * close() reads the remaining bytes and reads them option by option through PppOption.read. It
 * then picks a wrapper class from the pair of protocol number and option type, lets the wrapper
 * parse itself with close() and appends it. dumpOptions() walks that list in body order and asks
 * each option to print itself. The list is created only when the first option is stored, so it
 * stays null for an empty body.
 */
package a.a.a.ppp;

import ppp.option.AcfCompressionOption;
import ppp.option.AsyncControlCharacterMapOption;
import ppp.option.AuthenticationProtocolOption;
import ppp.option.CallbackOption;
import ppp.option.CcpCompressionOuiOption;
import ppp.option.CcpCompressionTypeOption;
import ppp.option.CcpMicrosoftPpcOption;
import ppp.option.FcsAlternativesOption;
import ppp.option.GeneralOption;
import ppp.option.IpAddressOption;
import ppp.option.IpAddressesOption;
import ppp.option.IpCompressionProtocolOption;
import ppp.option.LinkDiscriminatorForBacpOption;
import ppp.option.MagicNumberOption;
import ppp.option.MaximumReceiveUnitOption;
import ppp.option.MultilinkEndpointDiscriminatorOption;
import ppp.option.MultilinkMaxReceiveReconstructedUnitOption;
import ppp.option.PfcCompressionOption;
import ppp.option.PppOption;
import ppp.option.PrimaryDnsOption;
import ppp.option.PrimaryNbnsServerAddressOption;
import ppp.option.SecondaryDnsOption;
import ppp.option.SecondaryNbnsOption;
import ppp.option.SelfDescribingPadOption;

import app.logging.HexUtil;
import app.util.packet.OffsetOutOfRangeException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class OptionListPacket extends ControlPacket {
    /**
     * Raw Vector of PppOption in the order the options appear in the body; null until close()
     * stores an option, and null again after finalize().
     */
    private Vector options;

    public OptionListPacket(ControlPacket packet) {
        super(packet);
    }

    /**
     * Empties and drops the list after the superclass cleanup; the null check covers packets where
     * no option was stored.
     */
    public void finalize() {
        super.finalize();
        if (this.options != null) {
            this.options.removeAllElements();
            this.options = null;
        }
    }

    // parses each option and wraps it in the option type of this packet's protocol
    public final void close() throws OffsetOutOfRangeException {
        // A null or zero-length body leaves options null and returns before the protocol is
        // checked, so even an unsupported protocol does not throw in that case.
        byte[] bytes = readRemaining();
        if ((bytes == null) || (bytes.length <= 0)) {
            return;
        }
        try {
            // The body is wrapped in in-memory streams so DataInputStream can drive the option
            // reads, and available() gives the bytes left in that copy.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            DataInputStream dataStream = new DataInputStream(
                    byteStream);
            // The loop stops only when no bytes remain, so each PppOption.read call has to advance
            // the stream for the loop to end.
            while (dataStream.available() > 0) {
                // Each option is first read as a plain PppOption and only then re-wrapped, so the
                // wrapper constructors receive an already-read option whose code is the option
                // type.
                PppOption raw = new PppOption();
                raw.read(dataStream);
                PppOption option;
                // The option type in raw.code is only meaningful per protocol, so the same type
                // number maps to different classes under LCP, IPCP and CCP.
                switch (this.protocol) {
                    // Under 0xC021 (LCP), types 1, 2, 3, 5, 7, 8, 9, 10, 13, 17, 19 and 23 get
                    // dedicated classes; every other type becomes GeneralOption.
                    case 0xC021:
                        switch (raw.code) {
                            case 1:
                                option = new MaximumReceiveUnitOption(
                                        raw);
                                break;

                            case 2:
                                option = new AsyncControlCharacterMapOption(
                                        raw);
                                break;

                            case 3:
                                option = new AuthenticationProtocolOption(
                                        raw);
                                break;

                            case 5:
                                option = new MagicNumberOption(
                                        raw);
                                break;

                            case 7:
                                option = new PfcCompressionOption(
                                        raw);
                                break;

                            case 8:
                                option = new AcfCompressionOption(
                                        raw);
                                break;

                            case 9:
                                option = new FcsAlternativesOption(
                                        raw);
                                break;

                            case 10:
                                option = new SelfDescribingPadOption(
                                        raw);
                                break;

                            case 17:
                                option = new MultilinkMaxReceiveReconstructedUnitOption(
                                        raw);
                                break;

                            case 19:
                                option = new MultilinkEndpointDiscriminatorOption(
                                        raw);
                                break;

                            case 23:
                                option = new LinkDiscriminatorForBacpOption(
                                        raw);
                                break;

                            case 13:
                                option = new CallbackOption(
                                        raw);
                                break;
                            // These explicit cases change nothing: they fall into default and give
                            // the same GeneralOption as any unlisted type.
                            case 4:
                            case 6:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 16:
                            case 18:
                            case 20:
                            case 21:
                            case 22:
                            default:
                                option = new GeneralOption(
                                        raw);
                        }
                        break;

                    // Under 0x8021 (IPCP), types 1 to 3 and 129 to 132 get dedicated classes.
                    // Example: type 3 becomes IpAddressOption, type 4 becomes GeneralOption.
                    case 0x8021:
                        switch (raw.code) {
                            case 1:
                                option = new IpAddressesOption(
                                        raw);
                                break;

                            case 2:
                                option = new IpCompressionProtocolOption(
                                        raw);
                                break;

                            case 3:
                                option = new IpAddressOption(
                                        raw);
                                break;

                            case 129:
                                option = new PrimaryDnsOption(
                                        raw);
                                break;

                            case 130:
                                option = new PrimaryNbnsServerAddressOption(
                                        raw);
                                break;

                            case 131:
                                option = new SecondaryDnsOption(
                                        raw);
                                break;

                            case 132:
                                option = new SecondaryNbnsOption(
                                        raw);
                                break;

                            default:
                                option = new GeneralOption(
                                        raw);
                        }
                        break;

                    // Under 0x80FD (CCP), type 0 gets CcpCompressionOuiOption, 18 gets
                    // CcpMicrosoftPpcOption, and 1 to 3, 16, 17 and 19 to 21 share
                    // CcpCompressionTypeOption. Example: type 19 gives CcpCompressionTypeOption,
                    // type 4 gives GeneralOption.
                    case 0x80FD:
                        switch (raw.code) {
                            case 0:
                                option = new CcpCompressionOuiOption(
                                        raw);
                                break;

                            case 1:
                            case 2:
                            case 3:
                            case 16:
                            case 17:
                            case 19:
                            case 20:
                            case 21:
                                option = new CcpCompressionTypeOption(
                                        raw);
                                break;

                            case 18:
                                option = new CcpMicrosoftPpcOption(
                                        raw);
                                break;

                            default:
                                option = new GeneralOption(
                                        raw);
                        }
                        break;

                    // Any other protocol throws on the first option, before anything is added,
                    // with the protocol in hex in the message.
                    default:
                        throw new OffsetOutOfRangeException(
                                "protocol(0x" + HexUtil.toHex(this.protocol)
                                        + ") not supported");
                }

                // Each wrapper parses its own fields before it is stored, so an exception from
                // close() stops the loop and keeps only the earlier options.
                option.close();
                // Created at the first stored option, so options is null whenever nothing was
                // stored.
                if (this.options == null) {
                    this.options = new Vector();
                }
                // Options are appended in read order, and repeated types are all kept.
                this.options.addElement(option);
            }
            dataStream.close();
            byteStream.close();
        } catch (IOException e) {
            throw new OffsetOutOfRangeException(e.getMessage());
        }
    }

    /**
     * Writes the title line, then each stored option's own dump in list order; with no options
     * only the title is written.
     */
    public final void dumpOptions(String name,
                                  PrintWriter writer) {
        writer.print(name);
        writer.println(".dump : show parameters !");
        // The null check sits in the loop condition, so when close() stored nothing the loop ends
        // before size() is called.
        for (int i = 0; (this.options != null)
                && (i < this.options.size()); i++) {
            PppOption option = (PppOption) this.options.elementAt(i);
            // Null entries are skipped rather than printed.
            if (option != null) {
                option.printTo(writer);
            }
        }
    }
}
