/*
 * Describes one GraphQL read of a conversation list for the Apollo client: the query text with
 * optional `limit` and `before` arguments, the variables sent with it, and typed, immutable
 * objects for the reply. A caller builds the query through the constructor or Builder, which fixes
 * one Variables instance; Apollo sends OPERATION_DEFINITION along with the output of
 * Variables.marshaller. Apollo then calls responseFieldMapper() and walks Data.Mapper,
 * ListConversations.Mapper, Item.Mapper, Associated.Mapper and User.Mapper down the reply tree.
 * Each level's marshaller() goes the other way and writes the object back through a
 * ResponseWriter. Each nested class reads and writes fields by index into its own static
 * $responseFields array, so that array, the mapper and the marshaller must keep one order.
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
public final class ListConversationsQuery implements Query<ListConversationsQuery.Data, ListConversationsQuery.Data, ListConversationsQuery.Variables> {
  public static final String OPERATION_DEFINITION = "query ListConversations($limit: Int, $before: String) {\n"
      + "  listConversations(limit: $limit, before: $before) {\n"
      + "    __typename\n"
      + "    totalUnread\n"
      + "    items {\n"
      + "      __typename\n"
      + "      conversationId\n"
      + "      unreadcount\n"
      + "      lastMessage\n"
      + "      lastMessageTime\n"
      + "      associated {\n"
      + "        __typename\n"
      + "        user {\n"
      + "          __typename\n"
      + "          cognitoId\n"
      + "          username\n"
      + "          profileImage\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Same string as OPERATION_DEFINITION; queryDocument() hands this one to Apollo.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared name object, returned by name() for every instance.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListConversations";
    }
  };

  /**
   * Set once at construction and never replaced, so a query object keeps the same limit and before
   * for its whole life.
   */
  private final ListConversationsQuery.Variables variables;

  /**
   * Accepts null for either argument and does no checking; a null is stored and passed on as a
   * null variable value.
   */
  public ListConversationsQuery(@Nullable Integer limit, @Nullable String before) {
    variables = new ListConversationsQuery.Variables(limit, before);
  }

  @Override
  public String operationId() {
    // Constant identifier returned for every instance; it does not depend on the variables.
    return "891480cfc56740af8ea8ceaf1252828e977a83c17b4aea69d9262ceac48fde89";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListConversationsQuery.Data wrapData(ListConversationsQuery.Data data) {
    return data;
  }

  @Override
  public ListConversationsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ListConversationsQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Builder starts with both fields null, so calling build() without any setters gives a query
   * with no limit and no before.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the two optional arguments both as typed fields and as a name-to-value map for Apollo.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nullable Integer limit;

    private final @Nullable String before;

    /**
     * LinkedHashMap keeps the insertion order limit, then before. Null values are stored as
     * entries, so the map always has both keys.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable Integer limit, @Nullable String before) {
      this.limit = limit;
      this.before = before;
      this.valueMap.put("limit", limit);
      this.valueMap.put("before", before);
    }

    public @Nullable Integer limit() {
      return limit;
    }

    public @Nullable String before() {
      return before;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the backing map, so callers cannot add, remove or change variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables under the same names as the $limit and $before parameters in
      // OPERATION_DEFINITION; a rename on one side must be made on the other too.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("limit", limit);
          writer.writeString("before", before);
        }
      };
    }
  }

  /**
   * build() copies the current values into a new ListConversationsQuery, so later setter calls do
   * not affect queries already built.
   */
  public static final class Builder {
    private @Nullable Integer limit;

    private @Nullable String before;

    Builder() {
    }

    public Builder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder before(@Nullable String before) {
      this.before = before;
      return this;
    }

    public ListConversationsQuery build() {
      return new ListConversationsQuery(limit, before);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single top-level field. The argument map says to fill `limit` and `before` from the
     * variables of the same names rather than from literal values. The false flag marks the field
     * as non-optional, which agrees with the null check in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("listConversations", "listConversations", new UnmodifiableMapBuilder<String, Object>(2)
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

    final @Nonnull ListConversations listConversations;

    public Data(@Nonnull ListConversations listConversations) {
      // Rejects a missing listConversations object, so a reply without it fails during mapping
      // rather than later in callers.
      this.listConversations = Utils.checkNotNull(listConversations, "listConversations == null");
    }

    public @Nonnull ListConversations listConversations() {
      return this.listConversations;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes the nested object to ListConversations' own marshaller under the same field
          // descriptor that is used for reading.
          writer.writeObject($responseFields[0], listConversations.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per mapper and used for the single nested object.
       */
      final ListConversations.Mapper listConversationsFieldMapper = new ListConversations.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the nested reader for the listConversations object to the anonymous
        // ObjectReader, which forwards it to the child mapper; the Data constructor then
        // null-checks the result.
        final ListConversations listConversations = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ListConversations>() {
          @Override
          public ListConversations read(ResponseReader reader) {
            return listConversationsFieldMapper.map(reader);
          }
        });
        return new Data(listConversations);
      }
    }
  }

  public static class ListConversations {
    /**
     * Index 0 is __typename, 1 is totalUnread and 2 is items; the marshaller and Mapper below both
     * rely on these indexes. All three fields are non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalUnread", "totalUnread", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A primitive int, so a null from the reply cannot be held here.
     */
    final int totalUnread;

    final @Nonnull List<Item> items;

    public ListConversations(@Nonnull String __typename, int totalUnread, @Nonnull List<Item> items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.totalUnread = totalUnread;
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int totalUnread() {
      return this.totalUnread;
    }

    public @Nonnull List<Item> items() {
      return this.items;
    }

    /**
     * Writes __typename, totalUnread and items in descriptor order, casting each list element back
     * to Item and writing it with that Item's own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], totalUnread);
          writer.writeList($responseFields[2], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Item) value).marshaller());
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ListConversations> {
      /**
       * One Item.Mapper is shared by all items in the list; it keeps no per-item state apart from
       * its own child mapper.
       */
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public ListConversations map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed Integer, and unboxing it into an int throws NullPointerException
        // if the reply holds null here.
        final int totalUnread = reader.readInt($responseFields[1]);
        // Each element is read as an object and mapped by itemFieldMapper. For example, a reply
        // with two items gives a two-element List<Item> in reply order.
        final List<Item> items = reader.readList($responseFields[2], new ResponseReader.ListReader<Item>() {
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
        // The constructor rejects a null __typename or a null items list.
        return new ListConversations(__typename, totalUnread, items);
      }
    }
  }

  public static class Item {
    /**
     * Indexes are 0 __typename, 1 conversationId, 2 unreadcount, 3 lastMessage, 4 lastMessageTime
     * and 5 associated. conversationId is declared with CustomType.ID, so it goes through the
     * custom-type path. associated is the only optional field here (flag true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conversationId", "conversationId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unreadcount", "unreadcount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessage", "lastMessage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessageTime", "lastMessageTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("associated", "associated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String conversationId;

    final int unreadcount;

    final @Nonnull String lastMessage;

    final @Nonnull String lastMessageTime;

    /**
     * The only field of Item that may be null, matching its optional descriptor and the lack of a
     * check in the constructor.
     */
    final @Nullable List<Associated> associated;

    public Item(@Nonnull String __typename, @Nonnull String conversationId, int unreadcount,
        @Nonnull String lastMessage, @Nonnull String lastMessageTime, @Nullable List<Associated> associated) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.conversationId = Utils.checkNotNull(conversationId, "conversationId == null");
      this.unreadcount = unreadcount;
      this.lastMessage = Utils.checkNotNull(lastMessage, "lastMessage == null");
      this.lastMessageTime = Utils.checkNotNull(lastMessageTime, "lastMessageTime == null");
      this.associated = associated;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String conversationId() {
      return this.conversationId;
    }

    public int unreadcount() {
      return this.unreadcount;
    }

    public @Nonnull String lastMessage() {
      return this.lastMessage;
    }

    public @Nonnull String lastMessageTime() {
      return this.lastMessageTime;
    }

    public @Nullable List<Associated> associated() {
      return this.associated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom takes the CustomTypeField subtype, hence the cast; the index must point at
          // the forCustomType entry.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], conversationId);
          writer.writeInt($responseFields[2], unreadcount);
          writer.writeString($responseFields[3], lastMessage);
          writer.writeString($responseFields[4], lastMessageTime);
          // associated may be null here; the element writer casts each element back to Associated.
          writer.writeList($responseFields[5], associated, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Associated) value).marshaller());
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      /**
       * Shared by all Associated elements read for this Item.
       */
      final Associated.Mapper associatedFieldMapper = new Associated.Mapper();

      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns Object. The cast to String assumes the ID type maps to String; a
        // different mapping would fail here with ClassCastException.
        final String conversationId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int unreadcount = reader.readInt($responseFields[2]);
        final String lastMessage = reader.readString($responseFields[3]);
        final String lastMessageTime = reader.readString($responseFields[4]);
        final List<Associated> associated = reader.readList($responseFields[5], new ResponseReader.ListReader<Associated>() {
          @Override
          public Associated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Associated>() {
              @Override
              public Associated read(ResponseReader reader) {
                return associatedFieldMapper.map(reader);
              }
            });
          }
        });
        // Null checks run in the constructor, after every field has been read; associated is
        // passed through even when null.
        return new Item(__typename, conversationId, unreadcount, lastMessage, lastMessageTime, associated);
      }
    }
  }

  public static class Associated {
    /**
     * Index 0 is __typename and 1 is user. user is optional, so an Associated entry can exist
     * without a user.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable User user;

    public Associated(@Nonnull String __typename, @Nullable User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes null for a missing user instead of calling marshaller() on null.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Associated> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Associated map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads user through the same child-mapper pattern as the other nested objects; the
        // constructor stores the result without a null check.
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Associated(__typename, user);
      }
    }
  }

  public static class User {
    /**
     * Indexes are 0 __typename, 1 cognitoId (CustomType.ID), 2 username and 3 profileImage; only
     * profileImage is optional.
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

    /**
     * May be null; the constructor stores it without a check and the marshaller writes it as
     * given.
     */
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
          writer.writeString($responseFields[3], profileImage);
        }
      };
    }

    /**
     * Leaf mapper with no child mappers. It reads the four scalars in descriptor order and lets
     * the constructor reject nulls in the three required ones.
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
