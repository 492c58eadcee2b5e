package com.renvatec.message;

import com.renvatec.message.dt;
import com.renvatec.message.dx;
import com.renvatec.message.dz;
import com.renvatec.message.eb;
import com.renvatec.message.eg;
import com.renvatec.message.er;
import com.renvatec.message.fb;
import com.renvatec.message.fc;
import com.renvatec.message.fe;
import com.renvatec.message.fh;
import com.renvatec.message.g;
import com.renvatec.message.gh;
import com.renvatec.message.gj;
import com.renvatec.message.k;
import com.renvatec.message.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with three fields: name (1), repeated items (2) and detail (3). In bitField, bit 1 marks
 * name as present and bit 2 marks detail; items has no presence bit.
 */
public final class ParsedMessage extends dx implements ParsedMessageOrBuilder {
   int bitField;
   Object name;
   List<ItemMessage> items;
   DetailMessage detail;
   /**
    * -1 means not computed yet. o() stores 0 or 1 here, and p() stores the byte size in
    * memoizedSize.
    */
   private byte memoizedIsInitialized;
   private int memoizedSize;
   public static fh<ParsedMessage> PARSER = new ParsedMessageParser();
   /**
    * Built with the constructor that skips initFields. The static block at the end fills in its
    * field values.
    */
   private static final ParsedMessage defaultInstance = new ParsedMessage(true);
   private final gh unknownFields;

   @Override
   protected fc b(eb parent) {
      return this.createBuilder(parent);
   }

   @Override
   public fe t() {
      return this.toBuilder();
   }

   @Override
   public fc u() {
      return this.toBuilder();
   }

   @Override
   public fb v() {
      return instance();
   }

   @Override
   public fc w() {
      return builder();
   }

   private ParsedMessage(dz<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = builder.c();
   }

   /**
    * Leaves the fields unset. Used only for defaultInstance, whose fields get their values from
    * the static block.
    */
   private ParsedMessage(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = gh.b();
   }

   public static ParsedMessage getDefaultInstance() {
      return defaultInstance;
   }

   public ParsedMessage instance() {
      return defaultInstance;
   }

   @Override
   public final gh c() {
      return this.unknownFields;
   }

   // Reads the fields tag by tag until the end of the input
   private ParsedMessage(k input, dt extensionRegistry) throws er {
      this.memoizedIsInitialized = -1;
      this.memoizedSize = -1;
      this.initFields();
      // Bit 2 records that this parse has replaced the shared empty items list with its own
      // ArrayList.
      int mutableBitField = 0;
      gj unknownFieldsBuilder = gh.a();

      try {
         boolean done = false;
         while (!done) {
            int tag = input.a();
            // Each tag is the field number times 8 plus 2: field 1 gives 10, 2 gives 18 and 3
            // gives 26, matching the numbers written in a(l). Tag 0 ends the loop.
            switch (tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  this.bitField |= 1;
                  this.name = input.l();
                  break;
               case 18:
                  // The list is created on the first item, so a message without items keeps the
                  // empty list from initFields.
                  if ((mutableBitField & 2) != 2) {
                     this.items = new ArrayList<>();
                     mutableBitField |= 2;
                  }

                  this.items.add(input.a(ItemMessage.PARSER, extensionRegistry));
                  break;
               case 26:
                  DetailMessageBuilder detailBuilder = null;
                  // A repeated detail field is merged into the earlier value rather than replacing
                  // it.
                  if ((this.bitField & 2) == 2) {
                     detailBuilder = this.detail.toBuilder();
                  }

                  this.detail = input.a(DetailMessage.PARSER, extensionRegistry);
                  if (detailBuilder != null) {
                     detailBuilder.mergeFrom(this.detail);
                     this.detail = detailBuilder.buildPartial();
                  }

                  this.bitField |= 2;
                  break;
               default:
                  // Other tags go to a(...), and a false return ends the loop.
                  if (!this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
            }
         }
      } catch (er e) {
         throw e.a(this);
      } catch (IOException e) {
         // Plain I/O failures are rethrown as er, so callers catch one type.
         throw new er(e.getMessage()).a(this);
      } finally {
         if ((mutableBitField & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
         }

         this.unknownFields = unknownFieldsBuilder.a();
         this.O();
      }
   }

   @Override
   protected eg b_() {
      return MessageProto.parsedMessageAccessorTable.a(ParsedMessage.class, ParsedMessageBuilder.class);
   }

   @Override
   public fh<ParsedMessage> e() {
      return PARSER;
   }

   public boolean hasName() {
      return (this.bitField & 1) == 1;
   }

   /**
    * name holds either a String or a g. The decoded text replaces the bytes only when f() returns
    * true.
    */
   public String getName() {
      Object value = this.name;
      if (value instanceof String) {
         return (String)value;
      } else {
         g bytes = (g)value;
         String text = bytes.e();
         if (bytes.f()) {
            this.name = text;
         }

         return text;
      }
   }

   /**
    * Stores the g form back into name, so name switches form depending on which getter ran last.
    */
   public g getNameBytes() {
      Object value = this.name;
      g bytes;
      if (value instanceof String) {
         bytes = g.a((String)value);
         this.name = bytes;
      } else {
         bytes = (g)value;
      }

      return bytes;
   }

   public int getItemCount() {
      return this.items.size();
   }

   public ItemMessage getItem(int index) {
      return this.items.get(index);
   }

   public boolean hasDetail() {
      return (this.bitField & 2) == 2;
   }

   public DetailMessage getDetail() {
      return this.detail;
   }

   private void initFields() {
      this.name = "";
      this.items = Collections.<ItemMessage>emptyList();
      this.detail = DetailMessage.getDefaultInstance();
   }

   @Override
   public final boolean o() {
      // The result is cached on the first call, so the message must not change afterwards.
      byte initialized = this.memoizedIsInitialized;
      if (initialized != -1) {
         return initialized == 1;
      } else {
         // Every item must pass o(). Detail is checked only when present.
         for(int index = 0; index < this.getItemCount(); ++index) {
            if (!this.getItem(index).o()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         if (this.hasDetail() && !this.getDetail().o()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }
   }

   @Override
   public void a(l output) throws IOException {
      // Fills the cached size before writing.
      this.p();
      // Fields are written in number order, followed by any unknown fields kept from parsing.
      if ((this.bitField & 1) == 1) {
         output.a(1, this.getNameBytes());
      }

      for(int index = 0; index < this.items.size(); ++index) {
         output.b(2, this.items.get(index));
      }

      if ((this.bitField & 2) == 2) {
         output.b(3, this.detail);
      }

      this.c().a(output);
   }

   @Override
   public int p() {
      // Cached after the first call, so later field changes are not reflected.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size = 0 + l.c(1, this.getNameBytes());
         }

         for(int index = 0; index < this.items.size(); ++index) {
            size += l.e(2, this.items.get(index));
         }

         if ((this.bitField & 2) == 2) {
            size += l.e(3, this.detail);
         }

         size += this.c().p();
         this.memoizedSize = size;
         return size;
      }
   }

   public static ParsedMessageBuilder newBuilder() {
      return ParsedMessageBuilder.create();
   }

   public ParsedMessageBuilder builder() {
      return newBuilder();
   }

   public static ParsedMessageBuilder toBuilder(ParsedMessage prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public ParsedMessageBuilder toBuilder() {
      return toBuilder(this);
   }

   protected ParsedMessageBuilder createBuilder(eb parent) {
      return new ParsedMessageBuilder(parent);
   }

   static {
      // Runs after PARSER and defaultInstance are assigned, and gives the default instance its
      // empty field values.
      defaultInstance.initFields();
   }
}
