/*
 * Describes a GraphQL read of one conversation's messages for the Apollo client: the query text,
 * the required conversationId plus optional limit and before, and typed, immutable reply objects.
 * A query is built through the constructor or Builder, both of which reject a null conversationId,
 * and it holds one Variables instance whose marshaller writes the three arguments. Apollo maps the
 * reply through Data.Mapper, ListMessages.Mapper, Item.Mapper and User.Mapper, each of which reads
 * fields by index from its class's $responseFields array. Each marshaller() writes the same fields
 * back in that same order. Unlike the conversation list, this reply carries no unread total, and
 * every message must have a user.
 */
package com.privanor.messengers.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings("all")
public final class ListMessagesQuery implements Query<ListMessagesQuery.Data, ListMessagesQuery.Data, ListMessagesQuery.Variables> {
  /**
   * $conversationId is declared ID!, so the server requires it; that is why both the constructor
   * and Builder.build() null-check it, while limit and before stay nullable. Each selected field
   * must have a matching ResponseField entry at its level.
   */
  public static final String OPERATION_DEFINITION = "query ListMessages($conversationId: ID!, $limit: Int, $before: String) {\n"
      + "  listMessages(conversationId: $conversationId, limit: $limit, before: $before) {\n"
      + "    __typename\n"
      + "    items {\n"
      + "      __typename\n"
      + "      id\n"
      + "      content\n"
      + "      isSent\n"
      + "      createdAt\n"
      + "      sender\n"
      + "      conversationId\n"
      + "      contentsData\n"
      + "      user {\n"
      + "        __typename\n"
      + "        cognitoId\n"
      + "        username\n"
      + "        profileImage\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this alias of OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance through name().
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListMessages";
    }
  };

  private final ListMessagesQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so a constructed query never holds a null
   * conversationId; limit and before pass through unchecked.
   */
  public ListMessagesQuery(@Nonnull String conversationId, @Nullable Integer limit, @Nullable String before) {
    Utils.checkNotNull(conversationId, "conversationId == null");
    variables = new ListMessagesQuery.Variables(conversationId, limit, before);
  }

  @Override
  public String operationId() {
    // Constant identifier for the operation; it is the same for every instance and does not depend
    // on the variables.
    return "2cae885c9547560a1ed93620377108e39b46463af364caa4b51039f3aa3a823e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListMessagesQuery.Data wrapData(ListMessagesQuery.Data data) {
    return data;
  }

  @Override
  public ListMessagesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ListMessagesQuery.Data> responseFieldMapper() {
    // Each call creates a new mapper chain: Data.Mapper builds ListMessages.Mapper, which builds
    // Item.Mapper, which builds User.Mapper.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the three arguments both as typed fields and as a name-to-value map for Apollo.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String conversationId;

    private final @Nullable Integer limit;

    private final @Nullable String before;

    /**
     * Insertion order is conversationId, limit, then before. A null limit or before stays in the
     * map as an entry with a null value.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String conversationId, @Nullable Integer limit, @Nullable String before) {
      this.conversationId = conversationId;
      this.limit = limit;
      this.before = before;
      this.valueMap.put("conversationId", conversationId);
      this.valueMap.put("limit", limit);
      this.valueMap.put("before", before);
    }

    public @Nonnull String conversationId() {
      return conversationId;
    }

    public @Nullable Integer limit() {
      return limit;
    }

    public @Nullable String before() {
      return before;
    }

    @Override
    public Map<String, Object> valueMap() {
      // An unmodifiable view, so callers cannot change what is sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // The names written here must match the $-parameters in OPERATION_DEFINITION. conversationId
      // is written with writeString even though the parameter is declared ID!.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("conversationId", conversationId);
          writer.writeInt("limit", limit);
          writer.writeString("before", before);
        }
      };
    }
  }

  /**
   * Starts with all fields null, so conversationId must be set before build(); otherwise build()
   * fails its null check.
   */
  public static final class Builder {
    private @Nonnull String conversationId;

    private @Nullable Integer limit;

    private @Nullable String before;

    Builder() {
    }

    public Builder conversationId(@Nonnull String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder before(@Nullable String before) {
      this.before = before;
      return this;
    }

    public ListMessagesQuery build() {
      // Checked here as well as in the constructor, so a missing conversationId setter call fails
      // at build time with the conversationId message.
      Utils.checkNotNull(conversationId, "conversationId == null");
      return new ListMessagesQuery(conversationId, limit, before);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single top-level field takes all three of its arguments from the variables of the same
     * names; the false flag marks it non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("listMessages", "listMessages", new UnmodifiableMapBuilder<String, Object>(3)
        .put("conversationId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "conversationId")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("before", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "before")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull ListMessages listMessages;

    public Data(@Nonnull ListMessages listMessages) {
      // A reply without listMessages fails here, during mapping.
      this.listMessages = Utils.checkNotNull(listMessages, "listMessages == null");
    }

    public @Nonnull ListMessages listMessages() {
      return this.listMessages;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through ListMessages' own marshaller.
          writer.writeObject($responseFields[0], listMessages.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ListMessages.Mapper listMessagesFieldMapper = new ListMessages.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader forwards the nested reader to the shared child mapper.
        final ListMessages listMessages = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ListMessages>() {
          @Override
          public ListMessages read(ResponseReader reader) {
            return listMessagesFieldMapper.map(reader);
          }
        });
        return new Data(listMessages);
      }
    }
  }

  public static class ListMessages {
    /**
     * Index 0 is __typename and 1 is items, and both are required. There is no unread count at
     * this level.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Item> items;

    public ListMessages(@Nonnull String __typename, @Nonnull List<Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // An empty items list is accepted; only null is rejected.
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Item> items() {
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Casts each element back to Item and writes it with that Item's own marshaller.
          writer.writeList($responseFields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Item) value).marshaller());
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ListMessages> {
      /**
       * Used for every message in the list.
       */
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public ListMessages map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Item> items = reader.readList($responseFields[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new ListMessages(__typename, items);
      }
    }
  }

  public static class Item {
    /**
     * Indexes 0 to 8 follow the selection order in OPERATION_DEFINITION: __typename, id, content,
     * isSent, createdAt, sender, conversationId, contentsData, user. id and conversationId use
     * CustomType.ID. contentsData is the only optional entry, and user is a required object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("content", "content", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isSent", "isSent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sender", "sender", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conversationId", "conversationId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentsData", "contentsData", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String content;

    /**
     * A primitive boolean, so a null isSent from the reply cannot be stored here.
     */
    final boolean isSent;

    final @Nonnull String createdAt;

    final @Nonnull String sender;

    final @Nonnull String conversationId;

    /**
     * May be null, matching its optional descriptor; the constructor stores it without a check.
     */
    final @Nullable String contentsData;

    /**
     * Required: the constructor rejects a message without a user.
     */
    final @Nonnull User user;

    public Item(@Nonnull String __typename, @Nonnull String id, @Nonnull String content,
        boolean isSent, @Nonnull String createdAt, @Nonnull String sender,
        @Nonnull String conversationId, @Nullable String contentsData, @Nonnull User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.content = Utils.checkNotNull(content, "content == null");
      this.isSent = isSent;
      this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
      this.sender = Utils.checkNotNull(sender, "sender == null");
      this.conversationId = Utils.checkNotNull(conversationId, "conversationId == null");
      this.contentsData = contentsData;
      this.user = Utils.checkNotNull(user, "user == null");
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

    public boolean isSent() {
      return this.isSent;
    }

    public @Nonnull String createdAt() {
      return this.createdAt;
    }

    public @Nonnull String sender() {
      return this.sender;
    }

    public @Nonnull String conversationId() {
      return this.conversationId;
    }

    public @Nullable String contentsData() {
      return this.contentsData;
    }

    public @Nonnull User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom needs the CustomTypeField cast; indexes 1 and 6 are the two ID fields.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], content);
          writer.writeBoolean($responseFields[3], isSent);
          writer.writeString($responseFields[4], createdAt);
          writer.writeString($responseFields[5], sender);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], conversationId);
          writer.writeString($responseFields[7], contentsData);
          // user cannot be null after construction, so its marshaller is called directly, without
          // the null guard used for optional objects.
          writer.writeObject($responseFields[8], user.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom type is cast to String; a mapping to another type would throw
        // ClassCastException here.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String content = reader.readString($responseFields[2]);
        // readBoolean returns a boxed Boolean, so a null value throws NullPointerException when it
        // is unboxed into the primitive.
        final boolean isSent = reader.readBoolean($responseFields[3]);
        final String createdAt = reader.readString($responseFields[4]);
        final String sender = reader.readString($responseFields[5]);
        final String conversationId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String contentsData = reader.readString($responseFields[7]);
        // The user object is read with the shared User.Mapper; a null result reaches the
        // constructor, which rejects it.
        final User user = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        // The constructor catches any null in a required field, and it runs only after every field
        // has been read.
        return new Item(__typename, id, content, isSent, createdAt, sender, conversationId, contentsData, user);
      }
    }
  }

  public static class User {
    /**
     * The same four fields as the user in the conversation list: 0 __typename, 1 cognitoId as
     * CustomType.ID, 2 username and 3 optional profileImage.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileImage", "profileImage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String cognitoId;

    final @Nonnull String username;

    final @Nullable String profileImage;

    public User(@Nonnull String __typename, @Nonnull String cognitoId, @Nonnull String username,
        @Nullable String profileImage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.profileImage = profileImage;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public @Nonnull String username() {
      return this.username;
    }

    public @Nullable String profileImage() {
      return this.profileImage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], cognitoId);
          writer.writeString($responseFields[2], username);
          // profileImage may be null and is written as given.
          writer.writeString($responseFields[3], profileImage);
        }
      };
    }

    /**
     * Leaf mapper: it reads the four scalars in index order, and the constructor rejects nulls in
     * every field except profileImage.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String cognitoId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String username = reader.readString($responseFields[2]);
        final String profileImage = reader.readString($responseFields[3]);
        return new User(__typename, cognitoId, username, profileImage);
      }
    }
  }
}
