/*
 * Models a state reply with an int32 code on tag 1 and an int32 validTime on tag 10, both
 * required. The builder's build() refuses to create a message when either value is missing. As a
 * result, decoding input that lacks one of these tags fails there rather than producing a partial
 * message. The adapter's size and encode methods and toString use both values without null checks,
 * relying on build() to have set them. Unrecognized tags are kept as unknown fields and written
 * back after the two known ones.
 */
package com.ixtavio.mobad.wire;

import java.io.IOException;

import okio.ByteString;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

@SuppressWarnings("all")
public final class StateResponse extends Message<StateResponse, StateResponse.StateResponseBuilder> {
    public static final ProtoAdapter<StateResponse> ADAPTER = new StateResponseAdapter();
    public static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_CODE = 0;
    public static final Integer DEFAULT_VALID_TIME = 0;
    public final Integer code;

    public final Integer validTime;

    public StateResponse(Integer code, Integer validTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // No null checks here; a message made through build() always has both values set.
        builder.append(", code=").append(code);
        builder.append(", validTime=").append(validTime);
        return builder.replace(0, 2, "StateResponse{").append('}').toString();
    }

    @Override
    public StateResponseBuilder newBuilder() {
        StateResponseBuilder builder = new StateResponseBuilder();
        builder.code = code;
        builder.validTime = validTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class StateResponseBuilder extends Message.Builder<StateResponse, StateResponseBuilder> {
        public Integer code;

        public Integer validTime;

        public StateResponseBuilder() {
        }

        public StateResponseBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public StateResponseBuilder setValidTime(Integer validTime) {
            this.validTime = validTime;
            return this;
        }

        public StateResponse build() {
            // Required-field check: if either value is null, the exception built by
            // Internal.missingRequiredFields, which names the missing fields, is thrown. For
            // example, a builder with only code set fails for validTime.
            if (code == null
                    || validTime == null) {
                throw Internal.missingRequiredFields(code, "code", validTime, "validTime");
            }
            return new StateResponse(code, validTime, super.buildUnknownFields());
        }
    }

    public static final class StateResponseAdapter extends ProtoAdapter<StateResponse> {
        public StateResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StateResponse.class);
        }

        @Override
        public int encodedSize(StateResponse value) {
            // Tag 10 still fits in a one-byte key, so code 0 takes 2 bytes and validTime 3600
            // takes 3, for 5 bytes plus any unknown bytes. This total must match what encode
            // writes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                    + ProtoAdapter.INT32.encodedSizeWithTag(10, value.validTime)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StateResponse value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.validTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StateResponse decode(ProtoReader reader) throws IOException {
            StateResponseBuilder builder = new StateResponseBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
                    // Field numbers 2 to 9 are not known here, so they fall to the default branch
                    // and are kept as unknown fields.
                    case 10: builder.setValidTime(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Throws from the required check when the input lacked tag 1 or tag 10.
            return builder.build();
        }
    }
}
