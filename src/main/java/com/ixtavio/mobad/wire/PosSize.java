/*
 * Holds an optional height and width pair as a protobuf message and converts it to and from the
 * wire format through the Wire library. The nested builder gathers field values and unknown
 * fields, and build() turns them into the immutable message. The adapter writes fields 1 and 2 as
 * int32 values and reads them back through that same builder. Tags the adapter does not recognize
 * are kept as unknown fields and written again on encode, so a read-then-write round trip keeps
 * them.
 */
package com.ixtavio.mobad.wire;

import java.io.IOException;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

@SuppressWarnings("all")
public final class PosSize extends Message<PosSize, PosSize.PosSizeBuilder> {
    /**
     * Shared serializer that the constructor hands to every instance; encoding, decoding and size
     * calculation all go through it.
     */
    public static final ProtoAdapter<PosSize> ADAPTER = new PosSizeAdapter();
    public static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    /**
     * 高度
     */
    public final Integer height;

    /**
     * 宽度
     */
    public final Integer width;

    public PosSize(Integer height, Integer width, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.height = height;
        this.width = width;
    }

    @Override
    public String toString() {
        // Each present field adds a ", name=value" piece, and replace swaps the leading two
        // characters for the header, so height=50, width=320 gives PosSize{height=50, width=320};
        // with both null the builder is empty, replace clamps its end to the length, and the
        // result is PosSize{}.
        StringBuilder builder = new StringBuilder();
        if (height != null) builder.append(", height=").append(height);
        if (width != null) builder.append(", width=").append(width);
        return builder.replace(0, 2, "PosSize{").append('}').toString();
    }

    @Override
    public PosSizeBuilder newBuilder() {
        PosSizeBuilder builder = new PosSizeBuilder();
        builder.height = height;
        builder.width = width;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class PosSizeBuilder extends Message.Builder<PosSize, PosSizeBuilder> {
        public Integer height;

        public Integer width;

        public PosSizeBuilder() {
        }

        /**
         * 高度
         */
        public PosSizeBuilder setHeight(Integer height) {
            this.height = height;
            return this;
        }

        /**
         * 宽度
         */
        public PosSizeBuilder setWidth(Integer width) {
            this.width = width;
            return this;
        }

        public PosSize build() {
            return new PosSize(height, width, super.buildUnknownFields());
        }
    }

    public static final class PosSizeAdapter extends ProtoAdapter<PosSize> {
        public PosSizeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PosSize.class);
        }

        @Override
        public int encodedSize(PosSize value) {
            // Must equal the number of bytes encode writes. A null field costs nothing. Height 50
            // costs 2 bytes, one for the tag and one for the varint. Width 320 costs 3, because
            // 320 needs a two-byte varint. The total is 5 plus any kept unknown bytes.
            return (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.height) : 0)
                    + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.width) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PosSize value) throws IOException {
            if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height);
            if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PosSize decode(ProtoReader reader) throws IOException {
            PosSizeBuilder builder = new PosSizeBuilder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag appears twice, the last
            // value wins because the setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setHeight(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setWidth(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
