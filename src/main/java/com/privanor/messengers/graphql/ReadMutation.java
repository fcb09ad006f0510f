/*
 * Defines a GraphQL mutation that sends a token, a user ID and a conversation ID, and maps the
 * server's reply into immutable value objects. Callers build it through the constructor or through
 * Builder, and both reject null arguments before Variables stores them. Variables then exposes the
 * three values as a map and through a marshaller that writes them as strings. On the response
 * side, Data.Mapper reads the read object with Read.Mapper, which reads each Associated item with
 * Associated.Mapper, which in turn uses User.Mapper, so the chain of mappers mirrors the nesting
 * of the selection set. Each value class can also write itself back through a marshaller that
 * walks its own $responseFields array in the same index order its Mapper reads it.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Data is used as both the raw and the wrapped result type, so wrapData hands back the object it
 * receives.
 */
public final class ReadMutation implements Mutation<ReadMutation.Data, ReadMutation.Data, ReadMutation.Variables> {
  /**
   * The selection set here must stay in step with the ResponseField arrays below. Each selected
   * field has an entry that the matching class reads and writes by index, so adding or removing a
   * field means changing both places together.
   */
  public static final String OPERATION_DEFINITION = "mutation Read($token: String!, $userId: ID!, $conversationId: ID!) {\n"
      + "  read(token: $token, userId: $userId, conversationId: $conversationId) {\n"
      + "    __typename\n"
      + "    conversationId\n"
      + "    userId\n"
      + "    unreadcount\n"
      + "    lastMessageSenderId\n"
      + "    lastMessage\n"
      + "    lastMessageTime\n"
      + "    associated {\n"
      + "      __typename\n"
      + "      user {\n"
      + "        __typename\n"
      + "        cognitoId\n"
      + "        userKey\n"
      + "        username\n"
      + "        profileImage\n"
      + "        customData\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single stateless instance shared by every ReadMutation; name() returns it.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared after the mutation keyword in OPERATION_DEFINITION.
      return "Read";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object on
   * every call.
   */
  private final ReadMutation.Variables variables;

  public ReadMutation(@Nonnull String token, @Nonnull String userId,
      @Nonnull String conversationId) {
    // All three checks run before Variables is created, because Variables stores its arguments
    // without checking them. A null argument throws NullPointerException carrying the given
    // message.
    Utils.checkNotNull(token, "token == null");
    Utils.checkNotNull(userId, "userId == null");
    Utils.checkNotNull(conversationId, "conversationId == null");
    variables = new ReadMutation.Variables(token, userId, conversationId);
  }

  @Override
  public ReadMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper on each call; it keeps no response state, only its nested mapper.
    return new Data.Mapper();
  }

  /**
   * Lets callers set arguments one at a time; build() then requires all three to be set.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returns a constant. Nothing here derives it from the query text, so editing
    // OPERATION_DEFINITION leaves this value as it is.
    return "a020baa1ae9640971c3a327f28b318ce5a12169a99f2b5f647b56170a7f72119";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  public static class Data implements Operation.Data {
    /**
     * Has a single entry, the read object. Its argument map links each mutation argument to the
     * variable of the same name, so the values come from Variables and are not written into the
     * field. The true flag marks read as optional, which is why the field and its accessor are
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("read", "read", new UnmodifiableMapBuilder<String, Object>(3)
        .put("conversationId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "conversationId")
          .build())
        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userId")
          .build())
        .put("token", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "token")
          .build())
       .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final Read read;

    /**
     * Holds the toString text, built on the first call and reused afterwards.
     */
    private volatile String $toString;

    /**
     * Holds the cached hash. A separate flag marks it as computed because 0 could be a real hash
     * value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Read read) {
      this.read = read;
    }

    @Nullable public Read read() {
      return this.read;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null, rather than calling read.marshaller(), when read is absent; the call
          // would throw on a null read.
          writer.writeObject($responseFields[0], read != null ? read.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and build the string. Both build the same text from final
      // fields, so the race only costs duplicate work.
      if ($toString == null) {
        $toString = "Data{"
          + "read=" + read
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
        // Uses a null-safe comparison, so two Data objects without a read object are equal.
        return ((this.read == null) ? (that.read == null) : this.read.equals(that.read));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked example with read null: h becomes 1 × 1000003 = 1000003, and XOR with 0 leaves it
        // at 1000003.
        h *= 1000003;
        h ^= (read == null) ? 0 : read.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag true
        // also sees the stored hash. Swapping these two lines could let a reader return the
        // default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data mapper and reused for the nested read object.
       */
      final Read.Mapper readFieldMapper = new Read.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Read read = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Read>() {
          @Override
          public Read read(ResponseReader reader) {
            return readFieldMapper.map(reader);
          }
        });
        return new Data(read);
      }
    }
  }

  /**
   * Value object for the read field, with one final field for each entry of $responseFields.
   */
  public static class Read {
    /**
     * Index order is a contract here: marshaller and Mapper both address fields by position 0 to
     * 7, so inserting an entry shifts every later index in both. The boolean after null is the
     * optional flag; only lastMessageSenderId and associated are optional, matching the nullable
     * fields below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conversationId", "conversationId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unreadcount", "unreadcount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastMessageSenderId", "lastMessageSenderId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessage", "lastMessage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessageTime", "lastMessageTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("associated", "associated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String conversationId;

    @Nonnull
    final String userId;

    /**
     * Primitive, so it can never be null; the response entry at index 3 is declared non-optional.
     */
    final int unreadcount;

    @Nullable
    final String lastMessageSenderId;

    @Nonnull
    final String lastMessage;

    @Nonnull
    final String lastMessageTime;

    @Nullable
    final List<Associated> associated;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects null for every non-optional field and accepts null for lastMessageSenderId and
     * associated. A response with a missing required value therefore fails here with
     * NullPointerException.
     */
    public Read(@Nonnull String __typename, @Nonnull String conversationId, @Nonnull String userId,
        int unreadcount, @Nullable String lastMessageSenderId, @Nonnull String lastMessage,
        @Nonnull String lastMessageTime, @Nullable List<Associated> associated) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.conversationId = Utils.checkNotNull(conversationId, "conversationId == null");
      this.userId = Utils.checkNotNull(userId, "userId == null");
      // Any int is accepted; the count gets no range check.
      this.unreadcount = unreadcount;
      this.lastMessageSenderId = lastMessageSenderId;
      this.lastMessage = Utils.checkNotNull(lastMessage, "lastMessage == null");
      this.lastMessageTime = Utils.checkNotNull(lastMessageTime, "lastMessageTime == null");
      this.associated = associated;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String conversationId() {
      return this.conversationId;
    }

    @Nonnull
    public String userId() {
      return this.userId;
    }

    public int unreadcount() {
      return this.unreadcount;
    }

    @Nullable
    public String lastMessageSenderId() {
      return this.lastMessageSenderId;
    }

    @Nonnull
    public String lastMessage() {
      return this.lastMessage;
    }

    @Nonnull
    public String lastMessageTime() {
      return this.lastMessageTime;
    }

    @Nullable
    public List<Associated> associated() {
      return this.associated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and entries 1, 2 and 4
          // were built with forCustomType as CustomType.ID.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], conversationId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
          writer.writeInt($responseFields[3], unreadcount);
          // May be null, since this is the one optional ID field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], lastMessageSenderId);
          writer.writeString($responseFields[5], lastMessage);
          writer.writeString($responseFields[6], lastMessageTime);
          // The ListWriter receives each element of associated as an Object and casts it back to
          // Associated. An element of any other type would throw ClassCastException.
          writer.writeList($responseFields[7], associated, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Associated) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Read{"
          + "__typename=" + __typename + ", "
          + "conversationId=" + conversationId + ", "
          + "userId=" + userId + ", "
          + "unreadcount=" + unreadcount + ", "
          + "lastMessageSenderId=" + lastMessageSenderId + ", "
          + "lastMessage=" + lastMessage + ", "
          + "lastMessageTime=" + lastMessageTime + ", "
          + "associated=" + associated
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Read) {
        Read that = (Read) o;
        // Required fields are compared directly, because the constructor guarantees they are
        // non-null. The two optional fields use a null-safe check, and unreadcount is compared by
        // value.
        return this.__typename.equals(that.__typename)
         && this.conversationId.equals(that.conversationId)
         && this.userId.equals(that.userId)
         && this.unreadcount == that.unreadcount
         && ((this.lastMessageSenderId == null) ? (that.lastMessageSenderId == null) : this.lastMessageSenderId.equals(that.lastMessageSenderId))
         && this.lastMessage.equals(that.lastMessage)
         && this.lastMessageTime.equals(that.lastMessageTime)
         && ((this.associated == null) ? (that.associated == null) : this.associated.equals(that.associated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies the running hash by 1000003 and XORs in one field, in declaration
        // order, so the same value at a different position changes the result. Int overflow simply
        // wraps around.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        // The int serves as its own hash. For unreadcount 5, the XOR flips the three low bits 101
        // of the running value.
        h ^= unreadcount;
        h *= 1000003;
        h ^= (lastMessageSenderId == null) ? 0 : lastMessageSenderId.hashCode();
        h *= 1000003;
        h ^= lastMessage.hashCode();
        h *= 1000003;
        h ^= lastMessageTime.hashCode();
        h *= 1000003;
        h ^= (associated == null) ? 0 : associated.hashCode();
        // Uses the same store-then-flag order as Data, for the same visibility reason.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Read> {
      /**
       * One Associated mapper, shared by every list item read in a response.
       */
      final Associated.Mapper associatedFieldMapper = new Associated.Mapper();

      @Override
      public Read map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast expects the ID custom type to come back as a String. Any other value type would
        // throw ClassCastException here.
        final String conversationId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final int unreadcount = reader.readInt($responseFields[3]);
        final String lastMessageSenderId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String lastMessage = reader.readString($responseFields[5]);
        final String lastMessageTime = reader.readString($responseFields[6]);
        // Each list item is read as an object and handed to the shared Associated mapper.
        final List<Associated> associated = reader.readList($responseFields[7], new ResponseReader.ListReader<Associated>() {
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
        // Arguments follow the order of $responseFields; a null in a required field throws inside
        // the constructor.
        return new Read(__typename, conversationId, userId, unreadcount, lastMessageSenderId, lastMessage, lastMessageTime, associated);
      }
    }
  }

  /**
   * Value object for one item of the associated list, carrying its own __typename and an optional
   * User.
   */
  public static class Associated {
    /**
     * Position 0 is __typename and position 1 is the optional user object; marshaller and Mapper
     * both rely on this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final User user;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Associated(@Nonnull String __typename, @Nullable User user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Mirrors Data's null check: a missing user is passed as null instead of calling
          // user.marshaller().
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Associated{"
          + "__typename=" + __typename + ", "
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Associated) {
        Associated that = (Associated) o;
        // Two items are equal when their type names match and their users are both null or equal.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked example with user null: h = 1000003 ^ __typename.hashCode(), then it is
        // multiplied by 1000003, and XOR with 0 leaves that product.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Associated> {
      /**
       * A stateless User mapper, reused for every Associated item this mapper reads.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Associated map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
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

  /**
   * Value object for the user inside an associated item. cognitoId is its only custom-type field;
   * the rest are plain strings.
   */
  public static class User {
    /**
     * profileImage and customData are the only optional entries, matching the two nullable
     * constructor parameters. Index order is shared with marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userKey", "userKey", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileImage", "profileImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("customData", "customData", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String cognitoId;

    @Nonnull
    final String userKey;

    @Nonnull
    final String username;

    @Nullable
    final String profileImage;

    @Nullable
    final String customData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String cognitoId, @Nonnull String userKey,
        @Nonnull String username, @Nullable String profileImage, @Nullable String customData) {
      // Only the four required fields are checked; the two optional ones are stored as given, null
      // included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.userKey = Utils.checkNotNull(userKey, "userKey == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.profileImage = profileImage;
      this.customData = customData;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String cognitoId() {
      return this.cognitoId;
    }

    @Nonnull
    public String userKey() {
      return this.userKey;
    }

    @Nonnull
    public String username() {
      return this.username;
    }

    @Nullable
    public String profileImage() {
      return this.profileImage;
    }

    @Nullable
    public String customData() {
      return this.customData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Only index 1 needs the CustomTypeField cast, because cognitoId is the one entry built
          // with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], cognitoId);
          writer.writeString($responseFields[2], userKey);
          writer.writeString($responseFields[3], username);
          writer.writeString($responseFields[4], profileImage);
          writer.writeString($responseFields[5], customData);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "cognitoId=" + cognitoId + ", "
          + "userKey=" + userKey + ", "
          + "username=" + username + ", "
          + "profileImage=" + profileImage + ", "
          + "customData=" + customData
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // Required strings are compared directly and the two optional ones null-safely, matching
        // what the constructor allows.
        return this.__typename.equals(that.__typename)
         && this.cognitoId.equals(that.cognitoId)
         && this.userKey.equals(that.userKey)
         && this.username.equals(that.username)
         && ((this.profileImage == null) ? (that.profileImage == null) : this.profileImage.equals(that.profileImage))
         && ((this.customData == null) ? (that.customData == null) : this.customData.equals(that.customData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= cognitoId.hashCode();
        h *= 1000003;
        h ^= userKey.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        // A null optional field XORs in 0, so that step adds only the multiplication.
        h ^= (profileImage == null) ? 0 : profileImage.hashCode();
        h *= 1000003;
        h ^= (customData == null) ? 0 : customData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no nested mapper, since User has no object fields.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same String cast as in Read.Mapper; the ID custom type must be read as a String.
        final String cognitoId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userKey = reader.readString($responseFields[2]);
        final String username = reader.readString($responseFields[3]);
        final String profileImage = reader.readString($responseFields[4]);
        final String customData = reader.readString($responseFields[5]);
        return new User(__typename, cognitoId, userKey, username, profileImage, customData);
      }
    }
  }

  /**
   * Holds the three mutation arguments, exposed both as a map and through a marshaller.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String token;

    @Nonnull
    private final String userId;

    @Nonnull
    private final String conversationId;

    /**
     * An insertion-ordered map filled once in the constructor. It is transient, so Java
     * serialization of this object leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Precondition: all arguments are non-null. ReadMutation's constructor checks them before
     * calling, and this constructor stores whatever it is given.
     */
    Variables(@Nonnull String token, @Nonnull String userId, @Nonnull String conversationId) {
      this.token = token;
      this.userId = userId;
      this.conversationId = conversationId;
      // Keys must match the $token, $userId and $conversationId names in OPERATION_DEFINITION and
      // in the argument map of Data's read field.
      this.valueMap.put("token", token);
      this.valueMap.put("userId", userId);
      this.valueMap.put("conversationId", conversationId);
    }

    @Nonnull
    public String token() {
      return token;
    }

    @Nonnull
    public String userId() {
      return userId;
    }

    @Nonnull
    public String conversationId() {
      return conversationId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot use it to change the values held for the
      // operation.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same three values under the same keys as valueMap. All three are written as
          // strings, even though userId and conversationId are declared as ID in the operation.
          writer.writeString("token", token);
          writer.writeString("userId", userId);
          writer.writeString("conversationId", conversationId);
        }
      };
    }
  }

  /**
   * A mutable builder without synchronization. Its fields start null and stay null until their
   * setter is called, despite the annotations.
   */
  public static final class Builder {
    @Nonnull
    private String token;

    @Nonnull
    private String userId;

    @Nonnull
    private String conversationId;

    Builder() {
    }

    /**
     * Each setter stores its value as given, even null; nothing is checked until build().
     */
    public Builder token(@Nonnull String token) {
      this.token = token;
      return this;
    }

    public Builder userId(@Nonnull String userId) {
      this.userId = userId;
      return this;
    }

    public Builder conversationId(@Nonnull String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public ReadMutation build() {
      // These checks make an unset field fail at build time with a message naming it. The
      // constructor then runs the same checks again before creating Variables.
      Utils.checkNotNull(token, "token == null");
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(conversationId, "conversationId == null");
      return new ReadMutation(token, userId, conversationId);
    }
  }
}
