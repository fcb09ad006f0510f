/*
 * Describes one GraphQL mutation that creates a message for the Apollo client: the query text, its
 * five input variables, and mappers that turn the response into typed objects. Callers build it
 * through the constructor or the Builder, and both require conversationId and content. Variables
 * exposes the inputs both as an ordered name map and through a marshaller. On the way back,
 * Data.Mapper reads the createMessage object and delegates to CreateMessage.Mapper, which reads
 * eight fields in the index order of CreateMessage.$responseFields; the marshallers write them
 * back in that same order.
 */
package com.privanor.messengers.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.privanor.messengers.graphql.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class CreateMessageMutation implements Mutation<CreateMessageMutation.Data, CreateMessageMutation.Data, CreateMessageMutation.Variables> {
  /**
   * The variable names declared here must match the keys in Variables.valueMap and the
   * variableName entries in Data.$responseFields, since GraphQL binds each argument to its
   * variable by name.
   */
  public static final String OPERATION_DEFINITION = "mutation CreateMessage($id: String, $token: String, $conversationId: ID!, $content: String!, $contentsData: String) {\n"
      + "  createMessage(id: $id, token: $token, content: $content, conversationId: $conversationId, contentsData: $contentsData) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    content\n"
      + "    sender\n"
      + "    createdAt\n"
      + "    isSent\n"
      + "    conversationId\n"
      + "    contentsData\n"
      + "  }\n"
      + "}";

  /**
   * Holds the same text as OPERATION_DEFINITION and is what queryDocument returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance; name() returns the same "CreateMessage" that names the operation in
   * the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateMessage";
    }
  };

  private final CreateMessageMutation.Variables variables;

  /**
   * Only conversationId and content are checked; id, token and contentsData may be null and are
   * stored unchanged, so Variables keeps null entries for them.
   */
  public CreateMessageMutation(@Nullable String id, @Nullable String token, @Nonnull String conversationId,
      @Nonnull String content, @Nullable String contentsData) {
    Utils.checkNotNull(conversationId, "conversationId == null");
    Utils.checkNotNull(content, "content == null");
    variables = new CreateMessageMutation.Variables(id, token, conversationId, content, contentsData);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned for every instance, whatever variables it holds.
    return "8d98b2aa18f5d9b92f46040785f0c4857e0fc3b2f8016b3f5de359660e0bb7d4";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreateMessageMutation.Data wrapData(CreateMessageMutation.Data data) {
    return data;
  }

  @Override
  public CreateMessageMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateMessageMutation.Data> responseFieldMapper() {
    return new CreateMessageMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fields start null and each setter returns the builder for chaining; nothing is checked until
   * build.
   */
  public static final class Builder {
    private @Nullable String id;

    private @Nullable String token;

    /**
     * Declared non-null but stays null until conversationId(...) is called; build rejects that
     * case.
     */
    private @Nonnull String conversationId;

    private @Nonnull String content;

    private @Nullable String contentsData;

    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder token(@Nullable String token) {
      this.token = token;
      return this;
    }

    public Builder conversationId(@Nonnull String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public Builder content(@Nonnull String content) {
      this.content = content;
      return this;
    }

    public Builder contentsData(@Nullable String contentsData) {
      this.contentsData = contentsData;
      return this;
    }

    /**
     * Fails before construction if conversationId or content was never set or was set to null; the
     * constructor then applies the same checks.
     */
    public CreateMessageMutation build() {
      Utils.checkNotNull(conversationId, "conversationId == null");
      Utils.checkNotNull(content, "content == null");
      return new CreateMessageMutation(id, token, conversationId, content, contentsData);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable String id;

    private final @Nullable String token;

    private final @Nonnull String conversationId;

    private final @Nonnull String content;

    private final @Nullable String contentsData;

    /**
     * Filled once in the constructor. LinkedHashMap keeps insertion order (id, token,
     * conversationId, content, contentsData) and accepts null values, so all five keys are present
     * even when optional inputs are absent. Being transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String token, @Nonnull String conversationId,
        @Nonnull String content, @Nullable String contentsData) {
      this.id = id;
      this.token = token;
      this.conversationId = conversationId;
      this.content = content;
      this.contentsData = contentsData;
      this.valueMap.put("id", id);
      this.valueMap.put("token", token);
      this.valueMap.put("conversationId", conversationId);
      this.valueMap.put("content", content);
      this.valueMap.put("contentsData", contentsData);
    }

    public @Nullable String id() {
      return id;
    }

    public @Nullable String token() {
      return token;
    }

    public @Nonnull String conversationId() {
      return conversationId;
    }

    public @Nonnull String content() {
      return content;
    }

    public @Nullable String contentsData() {
      return contentsData;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the same map, so callers cannot change the variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the five inputs under the same names and in the same order as valueMap, passing the
      // optional ones even when they are null.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeString("token", token);
          writer.writeString("conversationId", conversationId);
          writer.writeString("content", content);
          writer.writeString("contentsData", contentsData);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One entry describing createMessage. Each of its five arguments is a map of kind Variable
     * plus variableName, so the argument is taken from the operation variable of that name rather
     * than from a literal. The true flag marks the object nullable, and the empty list means no
     * conditions apply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createMessage", "createMessage", new UnmodifiableMapBuilder<String, Object>(5)
        .put("conversationId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "conversationId")
        .build())
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("contentsData", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentsData")
        .build())
        .put("content", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "content")
        .build())
        .put("token", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "token")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response holds no createMessage object; the marshaller, equals and hashCode
     * each handle that case.
     */
    final @Nullable CreateMessage createMessage;

    /**
     * Caches for toString and hashCode, volatile so a value written by one thread is seen by the
     * others. The flag is written after $hashCode, so a reader that sees it true also sees the
     * stored hash.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateMessage createMessage) {
      this.createMessage = createMessage;
    }

    public @Nullable CreateMessage createMessage() {
      return this.createMessage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when createMessage is null instead of calling its marshaller.
          writer.writeObject($responseFields[0], createMessage != null ? createMessage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The field is final, so the cached string never goes stale; two threads may both build it,
      // with the same result.
      if ($toString == null) {
        $toString = "Data{"
          + "createMessage=" + createMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.createMessage == null) ? (that.createMessage == null) : this.createMessage.equals(that.createMessage);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with createMessage null, h = 1 * 1000003 = 1000003, then XOR 0 leaves
      // 1000003. Equal Data objects always produce equal hashes because equals compares the same
      // single field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMessage == null) ? 0 : createMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused by every map call.
       */
      final CreateMessage.Mapper createMessageFieldMapper = new CreateMessage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject is given $responseFields[0] with its variable-bound arguments, and the inner
        // reader hands the nested object's fields to CreateMessage.Mapper.
        final CreateMessage createMessage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateMessage>() {
          @Override
          public CreateMessage read(ResponseReader reader) {
            return createMessageFieldMapper.map(reader);
          }
        });
        return new Data(createMessage);
      }
    }
  }

  public static class CreateMessage {
    /**
     * This index order is shared by the marshaller, the Mapper and their casts. Entries 1 and 6
     * are built with forCustomType as ID, so they are the only ones cast to CustomTypeField. Only
     * contentsData, the last entry, is declared nullable (true); the other seven are false.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sender", "sender", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isSent", "isSent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conversationId", "conversationId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentsData", "contentsData", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String content;

    final @Nonnull String sender;

    final @Nonnull String createdAt;

    final boolean isSent;

    final @Nonnull String conversationId;

    final @Nullable String contentsData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field except isSent and contentsData must be non-null. A null fails here with the
     * matching message, so a response missing any of them cannot yield an instance.
     */
    public CreateMessage(@Nonnull String __typename, @Nonnull String id, @Nonnull String content,
        @Nonnull String sender, @Nonnull String createdAt, boolean isSent,
        @Nonnull String conversationId, @Nullable String contentsData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.content = Utils.checkNotNull(content, "content == null");
      this.sender = Utils.checkNotNull(sender, "sender == null");
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.isSent = isSent;
      this.conversationId = Utils.checkNotNull(conversationId, "conversationId == null");
      this.contentsData = contentsData;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String content() {
      return this.content;
    }

    public @Nonnull String sender() {
      return this.sender;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public boolean isSent() {
      return this.isSent;
    }

    public @Nonnull String conversationId() {
      return this.conversationId;
    }

    public @Nullable String contentsData() {
      return this.contentsData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds only because index 1 was built with forCustomType; reordering
          // $responseFields would break it and index 6 alike.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], content);
          writer.writeString($responseFields[3], sender);
          writer.writeString($responseFields[4], createdAt);
          writer.writeBoolean($responseFields[5], isSent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], conversationId);
          writer.writeString($responseFields[7], contentsData);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMessage{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "content=" + content + ", "
          + "sender=" + sender + ", "
          + "createdAt=" + createdAt + ", "
          + "isSent=" + isSent + ", "
          + "conversationId=" + conversationId + ", "
          + "contentsData=" + contentsData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMessage) {
        CreateMessage that = (CreateMessage) o;
        // The non-null fields use equals directly, and only contentsData needs a null check. Two
        // objects are equal only when all eight fields match.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.content.equals(that.content)
         && this.sender.equals(that.sender)
         && this.createdAt.equals(that.createdAt)
         && this.isSent == that.isSent
         && this.conversationId.equals(that.conversationId)
         && ((this.contentsData == null) ? (that.contentsData == null) : this.contentsData.equals(that.contentsData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as Data.hashCode: one multiply and one XOR per field, in declaration
      // order, with int overflow simply wrapping. isSent is boxed so Boolean.hashCode supplies its
      // value, and a null contentsData contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= sender.hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(isSent).hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        h *= 1000003;
        h ^= (contentsData == null) ? 0 : contentsData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMessage> {
      @Override
      public CreateMessage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The custom ID value is read as a String; the cast mirrors the one in the marshaller.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String content = reader.readString($responseFields[2]);
        final String sender = reader.readString($responseFields[3]);
        final String createdAt = reader.readString($responseFields[4]);
        final boolean isSent = reader.readBoolean($responseFields[5]);
        final String conversationId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String contentsData = reader.readString($responseFields[7]);
        // The constructor checks reject a null in any field that $responseFields declares
        // non-nullable.
        return new CreateMessage(__typename, id, content, sender, createdAt, isSent, conversationId, contentsData);
      }
    }
  }
}
