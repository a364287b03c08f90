/*
 * Defines the protobuf-lite message proto with eight scalar fields: the flags bridge and qoS, the
 * ints type and typeu, and the strings dataContent, from, to and fp. Callers can only read a
 * message; changes go through proto.Builder, whose public setters call copyOnWrite and then the
 * message's private setters. writeTo and getSerializedSize walk the fields in field-number order
 * and skip any field at its default value, and the size is cached after the first count. The
 * GeneratedMessageLite base class drives creation, merging, stream decoding and parser lookup
 * through dynamicMethod.
 */
package com.evtebex.main.im.message.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * 消息定义
 *
 * <p>Protobuf type {@code proto}
 */
public final class Proto {
  /**
   * Only holds the nested message types; the private constructor prevents instances.
   */
  private Proto() {}
  /**
   * No extensions are declared, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read-only accessors shared by the message and its Builder, so code can read fields from either
   * one without knowing which it holds.
   */
  public interface protoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:proto)
      MessageLiteOrBuilder {

    /**
     * <code>bool bridge = 1;</code>
     */
    boolean getBridge();

    /**
     * <code>int32 type = 2;</code>
     */
    int getType();

    /**
     * <code>string dataContent = 3;</code>
     */
    String getDataContent();
    /**
     * <code>string dataContent = 3;</code>
     */
    ByteString
        getDataContentBytes();

    /**
     * <code>string from = 4;</code>
     */
    String getFrom();
    /**
     * <code>string from = 4;</code>
     */
    ByteString
        getFromBytes();

    /**
     * <code>string to = 5;</code>
     */
    String getTo();
    /**
     * <code>string to = 5;</code>
     */
    ByteString
        getToBytes();

    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    String getFp();
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    ByteString
        getFpBytes();

    /**
     * <code>bool qoS = 7;</code>
     */
    boolean getQoS();

    /**
     * <code>int32 typeu = 8;</code>
     */
    int getTypeu();
  }
  /**
   * 消息定义
   *
   * <p>Protobuf type {@code proto}
   */
  public  static final class proto extends
      GeneratedMessageLite<
          proto, proto.Builder> implements
      // @@protoc_insertion_point(message_implements:proto)
      protoOrBuilder {
    /**
     * Every string field starts as "" and never as null. writeTo, getSerializedSize and the VISIT
     * merge call isEmpty on these fields with no null check, and the string setters refuse null to
     * keep this true.
     */
    private proto() {
      dataContent_ = "";
      from_ = "";
      to_ = "";
      fp_ = "";
    }
    /**
     * Each *_FIELD_NUMBER is the number written by writeTo and packed into the wire tags matched
     * in MERGE_FROM_STREAM. Changing one means data already encoded is read into a different field
     * or skipped.
     */
    public static final int BRIDGE_FIELD_NUMBER = 1;
    private boolean bridge_;
    /**
     * <code>bool bridge = 1;</code>
     */
    public boolean getBridge() {
      return bridge_;
    }
    /**
     * <code>bool bridge = 1;</code>
     */
    private void setBridge(boolean value) {

      // The mutators are private and are reached only through Builder methods that call
      // copyOnWrite first, so a message already handed out is not changed in place.
      bridge_ = value;
    }
    /**
     * <code>bool bridge = 1;</code>
     */
    private void clearBridge() {

      // Clearing to false is the same as never setting the flag: writeTo omits false, so a cleared
      // flag and an unset flag serialize identically.
      bridge_ = false;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>int32 type = 2;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 2;</code>
     */
    private void setType(int value) {

      type_ = value;
    }
    /**
     * <code>int32 type = 2;</code>
     */
    private void clearType() {

      // 0 is the unset value. writeTo skips it, so on the wire a type of 0 cannot be told apart
      // from no type at all.
      type_ = 0;
    }

    public static final int DATACONTENT_FIELD_NUMBER = 3;
    private String dataContent_;
    /**
     * <code>string dataContent = 3;</code>
     */
    public String getDataContent() {
      return dataContent_;
    }
    /**
     * <code>string dataContent = 3;</code>
     */
    public ByteString
        getDataContentBytes() {
      // Encodes the String as UTF-8 on every call and builds a new ByteString each time.
      return ByteString.copyFromUtf8(dataContent_);
    }
    /**
     * <code>string dataContent = 3;</code>
     */
    private void setDataContent(
        String value) {
      if (value == null) {
        // Null is refused here so the rule from the constructor holds; use clearDataContent to
        // empty the field.
        throw new NullPointerException();
      }

      dataContent_ = value;
    }
    /**
     * <code>string dataContent = 3;</code>
     */
    private void clearDataContent() {

      // The default instance holds "", so clearing empties the field and writeTo then leaves it
      // out.
      dataContent_ = getDefaultInstance().getDataContent();
    }
    /**
     * <code>string dataContent = 3;</code>
     */
    private void setDataContentBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Bytes that are not valid UTF-8 are rejected before the conversion and the field is left
      // unchanged. Valid input therefore comes back as the same bytes from getDataContentBytes.
      AbstractMessageLite.checkByteStringIsUtf8(value);

      dataContent_ = value.toStringUtf8();
    }

    public static final int FROM_FIELD_NUMBER = 4;
    private String from_;
    /**
     * <code>string from = 4;</code>
     */
    public String getFrom() {
      return from_;
    }
    /**
     * <code>string from = 4;</code>
     */
    public ByteString
        getFromBytes() {
      return ByteString.copyFromUtf8(from_);
    }
    /**
     * <code>string from = 4;</code>
     */
    private void setFrom(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      from_ = value;
    }
    /**
     * <code>string from = 4;</code>
     */
    private void clearFrom() {

      from_ = getDefaultInstance().getFrom();
    }
    /**
     * <code>string from = 4;</code>
     */
    private void setFromBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      AbstractMessageLite.checkByteStringIsUtf8(value);

      from_ = value.toStringUtf8();
    }

    public static final int TO_FIELD_NUMBER = 5;
    private String to_;
    /**
     * <code>string to = 5;</code>
     */
    public String getTo() {
      return to_;
    }
    /**
     * <code>string to = 5;</code>
     */
    public ByteString
        getToBytes() {
      return ByteString.copyFromUtf8(to_);
    }
    /**
     * <code>string to = 5;</code>
     */
    private void setTo(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      to_ = value;
    }
    /**
     * <code>string to = 5;</code>
     */
    private void clearTo() {

      to_ = getDefaultInstance().getTo();
    }
    /**
     * <code>string to = 5;</code>
     */
    private void setToBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      AbstractMessageLite.checkByteStringIsUtf8(value);

      to_ = value.toStringUtf8();
    }

    public static final int FP_FIELD_NUMBER = 6;
    private String fp_;
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    public String getFp() {
      return fp_;
    }
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    public ByteString
        getFpBytes() {
      return ByteString.copyFromUtf8(fp_);
    }
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    private void setFp(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      fp_ = value;
    }
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    private void clearFp() {

      fp_ = getDefaultInstance().getFp();
    }
    /**
     * <pre>
     *fingerprint;
     * </pre>
     *
     * <code>string fp = 6;</code>
     */
    private void setFpBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      AbstractMessageLite.checkByteStringIsUtf8(value);

      fp_ = value.toStringUtf8();
    }

    public static final int QOS_FIELD_NUMBER = 7;
    private boolean qoS_;
    /**
     * <code>bool qoS = 7;</code>
     */
    public boolean getQoS() {
      return qoS_;
    }
    /**
     * <code>bool qoS = 7;</code>
     */
    private void setQoS(boolean value) {

      qoS_ = value;
    }
    /**
     * <code>bool qoS = 7;</code>
     */
    private void clearQoS() {

      qoS_ = false;
    }

    public static final int TYPEU_FIELD_NUMBER = 8;
    private int typeu_;
    /**
     * <code>int32 typeu = 8;</code>
     */
    public int getTypeu() {
      return typeu_;
    }
    /**
     * <code>int32 typeu = 8;</code>
     */
    private void setTypeu(int value) {

      typeu_ = value;
    }
    /**
     * <code>int32 typeu = 8;</code>
     */
    private void clearTypeu() {

      typeu_ = 0;
    }

    /**
     * Fields are written in ascending field-number order, and only when they differ from their
     * default of false, 0 or "". A message with every field at its default writes no bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (bridge_) {
        output.writeBool(1, bridge_);
      }
      // Only zero is skipped, so negative values are still written; a negative int32 takes ten
      // bytes as a varint.
      if (type_ != 0) {
        output.writeInt32(2, type_);
      }
      if (!dataContent_.isEmpty()) {
        output.writeString(3, getDataContent());
      }
      if (!from_.isEmpty()) {
        output.writeString(4, getFrom());
      }
      if (!to_.isEmpty()) {
        output.writeString(5, getTo());
      }
      if (!fp_.isEmpty()) {
        output.writeString(6, getFp());
      }
      if (qoS_) {
        output.writeBool(7, qoS_);
      }
      if (typeu_ != 0) {
        output.writeInt32(8, typeu_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first count; after that the cached value is
      // returned without recounting.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each condition below mirrors one in writeTo; if any pair differs, the size will not match
      // the bytes written. For example, with only type_ = 5 set, computeInt32Size(2, 5) is one tag
      // byte plus one value byte, 2 in total. With only dataContent = "hi" set, the size is a tag
      // byte plus a length byte plus 2 data bytes, 4 in total.
      size = 0;
      if (bridge_) {
        size += CodedOutputStream
          .computeBoolSize(1, bridge_);
      }
      if (type_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, type_);
      }
      if (!dataContent_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getDataContent());
      }
      if (!from_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(4, getFrom());
      }
      if (!to_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(5, getTo());
      }
      if (!fp_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(6, getFp());
      }
      if (qoS_) {
        size += CodedOutputStream
          .computeBoolSize(7, qoS_);
      }
      if (typeu_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(8, typeu_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static proto parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Each parseFrom overload gives DEFAULT_INSTANCE to the base class as the prototype and
      // returns a new message, leaving DEFAULT_INSTANCE itself unchanged. Bytes that are not valid
      // surface as InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static proto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static proto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static proto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static proto parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static proto parseDelimitedFrom(InputStream input)
        throws IOException {
      // Expects a varint byte-length prefix before the message, so several messages can follow one
      // another in a single stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static proto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static proto parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static proto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from DEFAULT_INSTANCE, so every field begins at its default. The cast
      // is needed because toBuilder returns a general builder type.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(proto prototype) {
      // Merges the prototype into the defaults. Every field the prototype holds at a value other
      // than its default is copied, so the result matches the prototype field for field.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * 消息定义
     *
     * <p>Protobuf type {@code proto}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          proto, Builder> implements
        // @@protoc_insertion_point(builder_implements:proto)
        protoOrBuilder {
      private Builder() {
        // Passes DEFAULT_INSTANCE to the base builder as the prototype of the message being
        // filled.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool bridge = 1;</code>
       */
      public boolean getBridge() {
        // Reads go straight to the message being built, so no copy is needed.
        return instance.getBridge();
      }
      /**
       * <code>bool bridge = 1;</code>
       */
      public Builder setBridge(boolean value) {
        // copyOnWrite runs before every change, so a message this builder has already returned
        // from build is copied first instead of altered.
        copyOnWrite();
        instance.setBridge(value);
        return this;
      }
      /**
       * <code>bool bridge = 1;</code>
       */
      public Builder clearBridge() {
        copyOnWrite();
        instance.clearBridge();
        return this;
      }

      /**
       * <code>int32 type = 2;</code>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>int32 type = 2;</code>
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>int32 type = 2;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>string dataContent = 3;</code>
       */
      public String getDataContent() {
        return instance.getDataContent();
      }
      /**
       * <code>string dataContent = 3;</code>
       */
      public ByteString
          getDataContentBytes() {
        return instance.getDataContentBytes();
      }
      /**
       * <code>string dataContent = 3;</code>
       */
      public Builder setDataContent(
          String value) {
        copyOnWrite();
        // A null value throws NullPointerException from the message's setter, after copyOnWrite
        // has already run.
        instance.setDataContent(value);
        return this;
      }
      /**
       * <code>string dataContent = 3;</code>
       */
      public Builder clearDataContent() {
        copyOnWrite();
        instance.clearDataContent();
        return this;
      }
      /**
       * <code>string dataContent = 3;</code>
       */
      public Builder setDataContentBytes(
          ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 is rejected inside the message's setter, and the field keeps its previous
        // value.
        instance.setDataContentBytes(value);
        return this;
      }

      /**
       * <code>string from = 4;</code>
       */
      public String getFrom() {
        return instance.getFrom();
      }
      /**
       * <code>string from = 4;</code>
       */
      public ByteString
          getFromBytes() {
        return instance.getFromBytes();
      }
      /**
       * <code>string from = 4;</code>
       */
      public Builder setFrom(
          String value) {
        copyOnWrite();
        instance.setFrom(value);
        return this;
      }
      /**
       * <code>string from = 4;</code>
       */
      public Builder clearFrom() {
        copyOnWrite();
        instance.clearFrom();
        return this;
      }
      /**
       * <code>string from = 4;</code>
       */
      public Builder setFromBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFromBytes(value);
        return this;
      }

      /**
       * <code>string to = 5;</code>
       */
      public String getTo() {
        return instance.getTo();
      }
      /**
       * <code>string to = 5;</code>
       */
      public ByteString
          getToBytes() {
        return instance.getToBytes();
      }
      /**
       * <code>string to = 5;</code>
       */
      public Builder setTo(
          String value) {
        copyOnWrite();
        instance.setTo(value);
        return this;
      }
      /**
       * <code>string to = 5;</code>
       */
      public Builder clearTo() {
        copyOnWrite();
        instance.clearTo();
        return this;
      }
      /**
       * <code>string to = 5;</code>
       */
      public Builder setToBytes(
          ByteString value) {
        copyOnWrite();
        instance.setToBytes(value);
        return this;
      }

      /**
       * <pre>
       *fingerprint;
       * </pre>
       *
       * <code>string fp = 6;</code>
       */
      public String getFp() {
        return instance.getFp();
      }
      /**
       * <pre>
       *fingerprint;
       * </pre>
       *
       * <code>string fp = 6;</code>
       */
      public ByteString
          getFpBytes() {
        return instance.getFpBytes();
      }
      /**
       * <pre>
       *fingerprint;
       * </pre>
       *
       * <code>string fp = 6;</code>
       */
      public Builder setFp(
          String value) {
        copyOnWrite();
        instance.setFp(value);
        return this;
      }
      /**
       * <pre>
       *fingerprint;
       * </pre>
       *
       * <code>string fp = 6;</code>
       */
      public Builder clearFp() {
        copyOnWrite();
        instance.clearFp();
        return this;
      }
      /**
       * <pre>
       *fingerprint;
       * </pre>
       *
       * <code>string fp = 6;</code>
       */
      public Builder setFpBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFpBytes(value);
        return this;
      }

      /**
       * <code>bool qoS = 7;</code>
       */
      public boolean getQoS() {
        return instance.getQoS();
      }
      /**
       * <code>bool qoS = 7;</code>
       */
      public Builder setQoS(boolean value) {
        copyOnWrite();
        instance.setQoS(value);
        return this;
      }
      /**
       * <code>bool qoS = 7;</code>
       */
      public Builder clearQoS() {
        copyOnWrite();
        instance.clearQoS();
        return this;
      }

      /**
       * <code>int32 typeu = 8;</code>
       */
      public int getTypeu() {
        return instance.getTypeu();
      }
      /**
       * <code>int32 typeu = 8;</code>
       */
      public Builder setTypeu(int value) {
        copyOnWrite();
        // typeu follows the same rule as type: 0 means unset and is not written.
        instance.setTypeu(value);
        return this;
      }
      /**
       * <code>int32 typeu = 8;</code>
       */
      public Builder clearTypeu() {
        copyOnWrite();
        instance.clearTypeu();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:proto)
    }
    /**
     * The single hook the GeneratedMessageLite base calls for work specific to this type. Each
     * MethodToInvoke case returns what its operation needs, and any case not listed reaches the
     * UnsupportedOperationException at the end.
     */
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance from the private constructor, with every field at its default.
          return new proto();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // VISIT goes through the fields one at a time. Each call passes whether this side and
          // the other side hold a value other than the default, along with both values, and the
          // visitor picks the result.
          Visitor visitor = (Visitor) arg0;
          proto other = (proto) arg1;
          // For booleans the presence flag is the value itself. When merging, an other.bridge_ of
          // false leaves a true bridge_ as true, so a merge can set a flag but never clear it.
          bridge_ = visitor.visitBoolean(bridge_, bridge_,
              other.bridge_, other.bridge_);
          // Ints work the same way when merging: a type of 3 merged with 0 stays 3, while 3 merged
          // with 7 becomes 7.
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          dataContent_ = visitor.visitString(
              !dataContent_.isEmpty(), dataContent_,
              !other.dataContent_.isEmpty(), other.dataContent_);
          from_ = visitor.visitString(
              !from_.isEmpty(), from_,
              !other.from_.isEmpty(), other.from_);
          to_ = visitor.visitString(
              !to_.isEmpty(), to_,
              !other.to_.isEmpty(), other.to_);
          fp_ = visitor.visitString(
              !fp_.isEmpty(), fp_,
              !other.fp_.isEmpty(), other.fp_);
          qoS_ = visitor.visitBoolean(qoS_, qoS_,
              other.qoS_, other.qoS_);
          typeu_ = visitor.visitInt(typeu_ != 0, typeu_,
              other.typeu_ != 0, other.typeu_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag packs the field number and the wire type as (number << 3) | wireType.
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped, so bytes carrying fields this type does not define
                  // still parse. skipField returns false on an end-group tag, which also ends the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 = (1 << 3) | 0: field 1 as a varint. Likewise 16 = (2 << 3) | 0 for field 2.
                case 8: {

                  bridge_ = input.readBool();
                  break;
                }
                case 16: {

                  type_ = input.readInt32();
                  break;
                }
                // 26 = (3 << 3) | 2: field 3, length-delimited. readStringRequireUtf8 fails on
                // invalid UTF-8, and the catch below reports it.
                case 26: {
                  String s = input.readStringRequireUtf8();

                  // A repeated tag overwrites the earlier value, so the last occurrence in the
                  // input wins.
                  dataContent_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  from_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  to_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  fp_ = s;
                  break;
                }
                // 56 = (7 << 3) | 0 and 64 = (8 << 3) | 0: fields 7 and 8 as varints.
                case 56: {

                  qoS_ = input.readBool();
                  break;
                }
                case 64: {

                  typeu_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors are wrapped in
            // RuntimeException, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain IOException is first turned into an InvalidProtocolBufferException, so
            // callers find one error type inside the wrapper.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. The volatile PARSER makes a parser created inside the lock
          // visible to threads that skip the lock, and the inner check stops two threads from each
          // creating one.
          if (PARSER == null) {    synchronized (proto.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final proto DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and then made immutable. It is the shared empty message
      // that newBuilder, parseFrom and the clear methods take their defaults from.
      DEFAULT_INSTANCE = new proto();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static proto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<proto> PARSER;

    public static Parser<proto> parser() {
      // getParserForType reaches the GET_PARSER case above, so this returns the same lazily
      // created PARSER every time.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
