package com.ixtavio.mobad.wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The ad server's protobuf messages through Wire. */
public class StateResponseTest {
    @Test
    public void decodesWhatItEncodesAndKeepsUnknownFields() throws Exception {
        // code=1, validTime (tag 10)=300, then field 9 (varint 5) this class does not know.
        byte[] bytes = {0x08, 0x01, 0x50, (byte) 0xAC, 0x02, 0x48, 0x05};
        StateResponse r = StateResponse.ADAPTER.decode(bytes);
        assertEquals(1, (int) r.code);
        assertEquals(300, (int) r.validTime);
        // The input is 7 bytes. The re-encoding has the same length only if the unknown field 9 is
        // kept and written back.
        assertEquals(bytes.length, StateResponse.ADAPTER.encode(r).length);
    }

    @Test
    public void missingRequiredFieldFails() throws Exception {
        try {
            // Carries code only, with no validTime.
            StateResponse.ADAPTER.decode(new byte[]{0x08, 0x01});
            fail();
        } catch (IllegalStateException expected) {
            // validTime is required
        }
        // These bytes carry width only. Height is absent and decodes to null without failing, so
        // unlike validTime it is not required.
        PosSize size = PosSize.ADAPTER.decode(new byte[]{0x10, 0x40});
        assertNull(size.height);
        assertEquals(64, (int) size.width);
    }
}
