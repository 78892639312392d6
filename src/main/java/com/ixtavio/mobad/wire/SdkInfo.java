/*
 * Carries version data as a protobuf message: an int32 verCode, a string verName, and the int32
 * values cVerCode and statSdkVc, on tags 1 to 4. Every field is optional: null means absent, and
 * absent fields are neither counted nor written. The builder collects values that are set by hand,
 * copied by newBuilder or filled by the adapter's decode loop. build() then wraps them, with the
 * unknown fields, into the immutable message that the adapter later encodes.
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
public final class SdkInfo extends Message<SdkInfo, SdkInfo.SdkInfoBuilder> {
    public static final ProtoAdapter<SdkInfo> ADAPTER = new SdkInfoAdapter();
    public static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_VER_CODE = 0;
    public static final Integer DEFAULT_CVER_CODE = 0;
    public static final Integer DEFAULT_STAT_SDK_VC = 0;
    /**
     * sdk版本号
     */
    public final Integer verCode;

    /**
     * sdk版本名称
     */
    public final String verName;

    public final Integer cVerCode;

    public final Integer statSdkVc;

    /**
     * Takes unknownFields directly; passing ADAPTER to the superclass is what ties the instance to
     * this serializer.
     */
    public SdkInfo(Integer verCode, String verName, Integer cVerCode, Integer statSdkVc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.verCode = verCode;
        this.verName = verName;
        this.cVerCode = cVerCode;
        this.statSdkVc = statSdkVc;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear; the leading ", " of the first one is replaced by
        // "SdkInfo{", so a message with only verCode=3 prints SdkInfo{verCode=3}.
        if (verCode != null) builder.append(", verCode=").append(verCode);
        if (verName != null) builder.append(", verName=").append(verName);
        if (cVerCode != null) builder.append(", cVerCode=").append(cVerCode);
        if (statSdkVc != null) builder.append(", statSdkVc=").append(statSdkVc);
        return builder.replace(0, 2, "SdkInfo{").append('}').toString();
    }

    @Override
    public SdkInfoBuilder newBuilder() {
        // Copies every field and the unknown fields, so calling build() on the unchanged result
        // gives a message with the same values.
        SdkInfoBuilder builder = new SdkInfoBuilder();
        builder.verCode = verCode;
        builder.verName = verName;
        builder.cVerCode = cVerCode;
        builder.statSdkVc = statSdkVc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class SdkInfoBuilder extends Message.Builder<SdkInfo, SdkInfoBuilder> {
        public Integer verCode;

        public String verName;

        public Integer cVerCode;

        public Integer statSdkVc;

        public SdkInfoBuilder() {
        }

        /**
         * sdk版本号
         */
        public SdkInfoBuilder setVerCode(Integer verCode) {
            this.verCode = verCode;
            return this;
        }

        /**
         * sdk版本名称
         */
        public SdkInfoBuilder setVerName(String verName) {
            this.verName = verName;
            return this;
        }

        public SdkInfoBuilder setCVerCode(Integer cVerCode) {
            this.cVerCode = cVerCode;
            return this;
        }

        public SdkInfoBuilder setStatSdkVc(Integer statSdkVc) {
            this.statSdkVc = statSdkVc;
            return this;
        }

        public SdkInfo build() {
            // Attaches the unknown fields gathered by addUnknownField during decode or copied in
            // by newBuilder; no field is required, so build does not check for missing values.
            return new SdkInfo(verCode, verName, cVerCode, statSdkVc, super.buildUnknownFields());
        }
    }

    public static final class SdkInfoAdapter extends ProtoAdapter<SdkInfo> {
        public SdkInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SdkInfo.class);
        }

        @Override
        public int encodedSize(SdkInfo value) {
            // Kept in step with encode. A string costs its tag byte, a length varint and its UTF-8
            // bytes, so verName "1.2.3" adds 7 bytes. A value of 0 is still counted and written
            // when it is non-null, unlike an absent field.
            return (value.verCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.verCode) : 0)
                    + (value.verName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.verName) : 0)
                    + (value.cVerCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.cVerCode) : 0)
                    + (value.statSdkVc != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.statSdkVc) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkInfo value) throws IOException {
            if (value.verCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.verCode);
            if (value.verName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verName);
            if (value.cVerCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.cVerCode);
            if (value.statSdkVc != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.statSdkVc);
            // Writes back the raw bytes of the tags that decode did not recognize, after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkInfo decode(ProtoReader reader) throws IOException {
            SdkInfoBuilder builder = new SdkInfoBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setVerCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setVerName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setCVerCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.setStatSdkVc(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For an unrecognized tag, the wire type selects a raw adapter that reads
                        // the value; this moves the reader past it and keeps the value for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the message scope that beginMessage opened, using the same token.
            reader.endMessage(token);
            return builder.build();
        }
    }
}
