package com.caldario.model.resource;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.dz;
import com.renvatec.message.eb;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.ew;
import com.renvatec.message.ex;
import com.renvatec.message.fb;
import com.renvatec.message.fc;
import com.renvatec.message.fe;
import com.renvatec.message.fh;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.gn;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with four fields: position (1), total (2), repeated int codes (3) and repeated string
 * names (4). Presence of position and total is kept in bitField0_; the two lists carry no presence
 * bit.
 */
public final class ResourceInfo extends dx implements
        ResourceInfoOrBuilder {
    private ResourceInfo(dz<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }

    private ResourceInfo(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gh.b();
    }

    /**
     * Shared all-defaults instance. initFields runs in the static block, so its lists are empty
     * rather than null.
     */
    private static final ResourceInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ResourceInfo(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ResourceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ResourceInfo b() {
        return DEFAULT_INSTANCE;
    }

    private final gh unknownFields;

    @Override
    public final gh c() {
        return unknownFields;
    }

    private ResourceInfo(
            k input,
            dt extensionRegistry)
            throws er {
        // Defaults are set first, so any field missing from the input stays 0 or an empty list.
        initFields();
        // Local bits 0x4 and 0x8 mark that codes_ and names_ now hold a list owned by this parse.
        // They are separate from bitField0_.
        int mutable_bitField0_ = 0;
        gj unknownFields = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // Tags follow the protobuf rule of field number × 8 + wire type: 8 = 1×8+0, 16 =
                // 2×8+0, 24 = 3×8+0, 26 = 3×8+2 (packed), 34 = 4×8+2. Tag 0 ends the loop.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        position_ = input.g();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        total_ = input.g();
                        break;
                    }
                    // The unpacked form (24) and the packed form (26) of field 3 share bit 0x4, so
                    // both append to one list in arrival order.
                    case 24: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            codes_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        codes_.add(input.g());
                        break;
                    }
                    case 26: {
                        int length = input.d(input.s());
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004
                                && input.w() > 0) {
                            codes_ = new ArrayList<Integer>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        while (input.w() > 0) {
                            codes_.add(input.g());
                        }
                        input.e(length);
                        break;
                    }
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            names_ = new ew();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        names_.a(input.l());
                        break;
                    }
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (java.io.IOException e) {
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // This also runs when parsing fails, so the lists are already read-only before the
            // exception leaves.
            if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                codes_ = Collections.unmodifiableList(codes_);
            }
            if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                names_ = new gn(names_);
            }
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return ResourceProtos.resourceInfoFieldAccessorTable.a(
                ResourceInfo.class,
                ResourceInfoBuilder.class);
    }

    /**
     * PARSER is public and not final; reassigning it changes what e() returns.
     */
    public static fh<ResourceInfo> PARSER =
            new ResourceInfoParser();

    @Override
    public fh<ResourceInfo> e() {
        return PARSER;
    }

    int bitField0_;
    int position_;

    public boolean hasPosition() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getPosition() {
        return position_;
    }

    int total_;

    public boolean hasTotal() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getTotal() {
        return total_;
    }

    List<Integer> codes_;

    public List<Integer>
    getCodesList() {
        return codes_;
    }

    ex names_;

    public List<String>
    getNamesList() {
        return names_;
    }

    private void initFields() {
        position_ = 0;
        total_ = 0;
        codes_ = Collections.emptyList();
        names_ = ew.a;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * No field is checked here, so the cache goes straight to 1 and this always returns true.
     */
    @Override
    public final boolean o() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(l output)
            throws java.io.IOException {
        p();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.a(1, position_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.a(2, total_);
        }
        // Fields go out in number order, and unknown fields go last. Every element of codes and
        // names is written under its own field number.
        for (int i = 0; i < codes_.size(); i++) {
            output.a(3, codes_.get(i));
        }
        for (int i = 0; i < names_.size(); i++) {
            output.a(4, names_.c(i));
        }
        c().a(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed.
     */
    @Override
    public int p() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += l
                    .e(1, position_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += l
                    .e(2, total_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < codes_.size(); i++) {
                dataSize += l
                        .h(codes_.get(i));
            }
            size += dataSize;
            // Each element adds one tag byte because field numbers 3 and 4 fit a one-byte tag.
            // Three codes add 3 bytes on top of their data.
            size += 1 * getCodesList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < names_.size(); i++) {
                dataSize += l.b(names_.c(i));
            }
            size += dataSize;
            size += 1 * getNamesList().size();
        }
        size += c().p();
        memoizedSerializedSize = size;
        return size;
    }

    public static ResourceInfoBuilder newBuilder() {
        return ResourceInfoBuilder.create();
    }

    public ResourceInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ResourceInfoBuilder newBuilder(ResourceInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ResourceInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    protected ResourceInfoBuilder newBuilderWithParent(
            eb parent) {
        ResourceInfoBuilder builder = new ResourceInfoBuilder(
                parent);
        return builder;
    }

    @Override
    protected fc b(eb parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public fe t() {
        return toBuilder();
    }

    @Override
    public fc u() {
        return toBuilder();
    }

    @Override
    public fb v() {
        return b();
    }

    @Override
    public fc w() {
        return newBuilderForType();
    }

}
