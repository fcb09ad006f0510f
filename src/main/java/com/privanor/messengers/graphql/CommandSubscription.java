/*
 * Describes one GraphQL subscription that listens for commands addressed to a single ID and turns
 * each pushed payload into immutable Java objects. A caller builds the operation with a `to`
 * value, which becomes its only variable. The client sends QUERY_DOCUMENT with that variable, and
 * for each event it asks responseFieldMapper for a Data.Mapper. That mapper reads the response
 * top-down: Data reads subscribeToCommand, which reads an optional UserConversations (with a list
 * of Associated, each holding a User) and an optional Message (holding a User1). Each value class
 * pairs a $responseFields table with a Mapper that reads those fields and a marshaller that writes
 * them in the same order, and caches its toString and hashCode after the first call.
 */
package com.privanor.messengers.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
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
public final class CommandSubscription implements Subscription<CommandSubscription.Data, CommandSubscription.Data, CommandSubscription.Variables> {
  /**
   * The selection set names the same fields, in the same nesting, as the $responseFields tables of
   * the nested classes; a field added to the query without a matching table entry and Mapper read
   * is never read into Java.
   */
  public static final String OPERATION_DEFINITION = "subscription Command($to: ID!) {\n"
      + "  subscribeToCommand(to: $to) {\n"
      + "    __typename\n"
      + "    to\n"
      + "    command\n"
      + "    totalUnread\n"
      + "    userConversations {\n"
      + "      __typename\n"
      + "      conversationId\n"
      + "      unreadcount\n"
      + "      lastMessageSenderId\n"
      + "      lastMessageTime\n"
      + "      lastMessage\n"
      + "      associated {\n"
      + "        __typename\n"
      + "        user {\n"
      + "          __typename\n"
      + "          cognitoId\n"
      + "          userKey\n"
      + "          username\n"
      + "          profileImage\n"
      + "          customData\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    message {\n"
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
      + "        userKey\n"
      + "        username\n"
      + "        profileImage\n"
      + "        customData\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION; this is the copy queryDocument returns, so an edit made to
   * only one of the two constants makes them disagree.
   */
  public static final String QUERY_DOCUMENT = "subscription Command($to: ID!) {\n"
      + "  subscribeToCommand(to: $to) {\n"
      + "    __typename\n"
      + "    to\n"
      + "    command\n"
      + "    totalUnread\n"
      + "    userConversations {\n"
      + "      __typename\n"
      + "      conversationId\n"
      + "      unreadcount\n"
      + "      lastMessageSenderId\n"
      + "      lastMessageTime\n"
      + "      lastMessage\n"
      + "      associated {\n"
      + "        __typename\n"
      + "        user {\n"
      + "          __typename\n"
      + "          cognitoId\n"
      + "          userKey\n"
      + "          username\n"
      + "          profileImage\n"
      + "          customData\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    message {\n"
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
      + "        userKey\n"
      + "        username\n"
      + "        profileImage\n"
      + "        customData\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * One shared anonymous instance that name() returns every time; its value matches the operation
   * name `Command` declared in the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Command";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables() returns the same
   * object.
   */
  private final CommandSubscription.Variables variables;

  /**
   * Fails fast on a null `to`, because the query declares `$to: ID!` and Variables would otherwise
   * store null under the `to` key.
   */
  public CommandSubscription(@Nonnull String to) {
    Utils.checkNotNull(to, "to == null");
    variables = new CommandSubscription.Variables(to);
  }

  @Override
  public String operationId() {
    // Fixed identifier for this operation's text; it does not depend on the variables, so two
    // instances with different `to` values report the same id.
    return "4cacbb79438962a98124d85498aca8b2f94d4910ff30056a49c0767a283ae62f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CommandSubscription.Data wrapData(CommandSubscription.Data data) {
    // Raw and wrapped data are the same type here, so the parsed Data is returned unchanged.
    return data;
  }

  @Override
  public CommandSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CommandSubscription.Data> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper builds its child mappers in its own fields,
    // so one Data.Mapper covers the whole nested response.
    return new CommandSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor; set `to` on the returned Builder before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for `to` until build creates the immutable operation.
   */
  public static final class Builder {
    /**
     * Stays null until to(...) is called, despite the annotation; build checks it.
     */
    private @Nonnull String to;

    Builder() {
    }

    /**
     * Returns this builder so calls can chain; a second call overwrites the first value, and null
     * is accepted here and rejected only in build.
     */
    public Builder to(@Nonnull String to) {
      this.to = to;
      return this;
    }

    public CommandSubscription build() {
      // Fails with 'to == null' when to(...) was never called or was given null; the constructor
      // then repeats the same check.
      Utils.checkNotNull(to, "to == null");
      return new CommandSubscription(to);
    }
  }

  /**
   * Holds the one operation variable in two forms, the field read by to() and the name-to-value
   * map read by valueMap(); both are filled in the constructor and never change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps keys in insertion order; transient keeps the map out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String to;

    /**
     * Package-private, so instances come from CommandSubscription's constructor, which has already
     * rejected null.
     */
    Variables(@Nonnull String to) {
      this.to = to;
      // The key must be `to` to match the `$to` variable in the query and the variableName in
      // Data's argument map.
      this.valueMap.put("to", to);
    }

    public @Nonnull String to() {
      return to;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map; a caller that tries to put or remove gets
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable as a plain string under the same `to` name used in valueMap.
          writer.writeString("to", to);
        }
      };
    }
  }

  /**
   * One entry of UserConversations.associated; __typename is required and the wrapped user may be
   * null.
   */
  public static class Associated {
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable User user;

    /**
     * Built on the first toString call and reused after that; volatile so other threads see the
     * finished string once it is set.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag, rather than testing $hashCode for zero, lets a computed hash of 0 be cached
     * as well.
     */
    private volatile boolean $hashCodeMemoized;

    public Associated(@Nonnull String __typename, @Nullable User user) {
      // checkNotNull returns its argument, so checking and assigning happen in one step; a null
      // __typename stops construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable User user() {
      return this.user;
    }

    /**
     * Writes each table entry with the field of the same index; these indices must stay in step
     * with the ones Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null user is written as a null object instead of calling marshaller on it.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and build the string; both produce the same text, so the
      // race only repeats work. The text embeds user's toString as of this first call.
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
        // Compares __typename and user by value, with two null users counting as equal.
        return this.__typename.equals(that.__typename)
         && (this.user == null ? that.user == null : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = h * 1000003, then h XOR the field's hash, starting from h = 1.
      // With a null user the last step XORs 0, so the result is (1000003 ^ __typename.hashCode())
      // * 1000003. Int multiplication wraps on overflow as Java defines.
      if (!$hashCodeMemoized) {
        int h = 1;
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
       * Created once per Mapper and reused for every Associated it reads.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Associated map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The callback maps the nested user object through the shared User.Mapper.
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
   * The message carried by a command event; every field but contentsData is required, and its
   * author is a User1 rather than a User.
   */
  public static class Message {
    /**
     * Indices 1 and 6 are ID custom-type fields, read and written through CustomTypeField casts;
     * index 7 (contentsData) is the only nullable entry, and index 8 is the nested user object.
     */
    final static ResponseField[] $responseFields = {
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

    final boolean isSent;

    final @Nonnull String createdAt;

    final @Nonnull String sender;

    final @Nonnull String conversationId;

    final @Nullable String contentsData;

    /**
     * Required here, unlike Associated.user, which may be null.
     */
    final @Nonnull User1 user;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Reference arguments except contentsData are checked in declaration order, so a payload
     * missing several required fields fails on the first in this order, __typename first.
     */
    public Message(@Nonnull String __typename, @Nonnull String id, @Nonnull String content,
        boolean isSent, @Nonnull String createdAt, @Nonnull String sender,
        @Nonnull String conversationId, @Nullable String contentsData, @Nonnull User1 user) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.content = Utils.checkNotNull(content, "content == null");
      // isSent is a primitive and needs no null check.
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

    public @Nonnull User1 user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom takes a CustomTypeField; entry 1 is built with forCustomType, so the cast
          // holds, and changing that entry to forString would make this cast fail at runtime.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], content);
          writer.writeBoolean($responseFields[3], isSent);
          writer.writeString($responseFields[4], createdAt);
          writer.writeString($responseFields[5], sender);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], conversationId);
          // contentsData may be null and is written as given.
          writer.writeString($responseFields[7], contentsData);
          // user is non-null by the constructor check, so its marshaller can be called directly.
          writer.writeObject($responseFields[8], user.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The cached text includes content and all of the nested user's fields.
      if ($toString == null) {
        $toString = "Message{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "content=" + content + ", "
          + "isSent=" + isSent + ", "
          + "createdAt=" + createdAt + ", "
          + "sender=" + sender + ", "
          + "conversationId=" + conversationId + ", "
          + "contentsData=" + contentsData + ", "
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
      // Checks all nine fields; only contentsData needs a null-aware comparison, since the
      // constructor guarantees the rest.
      if (o instanceof Message) {
        Message that = (Message) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.content.equals(that.content)
         && this.isSent == that.isSent
         && this.createdAt.equals(that.createdAt)
         && this.sender.equals(that.sender)
         && this.conversationId.equals(that.conversationId)
         && (this.contentsData == null ? that.contentsData == null : this.contentsData.equals(that.contentsData))
         && this.user.equals(that.user);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Nine fold steps, one per field in table order; user's contribution comes from
      // User1.hashCode, which is cached in turn.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        // Boxing gives Boolean's hash, 1231 for true and 1237 for false, so the flag always
        // changes the result.
        h ^= Boolean.valueOf(isSent).hashCode();
        h *= 1000003;
        h ^= createdAt.hashCode();
        h *= 1000003;
        h ^= sender.hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        h *= 1000003;
        h ^= (contentsData == null) ? 0 : contentsData.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Message> {
      /**
       * Reused for every message this Mapper reads.
       */
      final User1.Mapper user1FieldMapper = new User1.Mapper();

      @Override
      public Message map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType converts the ID field through the CustomType.ID mapping and returns it as
        // a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String content = reader.readString($responseFields[2]);
        // readBoolean yields a Boolean; assigning it to the primitive unboxes it, so a null value
        // throws NullPointerException before the constructor runs.
        final boolean isSent = reader.readBoolean($responseFields[3]);
        final String createdAt = reader.readString($responseFields[4]);
        final String sender = reader.readString($responseFields[5]);
        final String conversationId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String contentsData = reader.readString($responseFields[7]);
        final User1 user = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<User1>() {
          @Override
          public User1 read(ResponseReader reader) {
            return user1FieldMapper.map(reader);
          }
        });
        // Arguments are passed in table order; the constructor then rejects a null in any required
        // field.
        return new Message(__typename, id, content, isSent, createdAt, sender, conversationId, contentsData, user);
      }
    }
  }

  /**
   * The user attached to each Associated entry inside userConversations.
   */
  public static class User {
    /**
     * cognitoId at index 1 is an ID custom type; profileImage and customData at indices 4 and 5
     * are the nullable entries.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userKey", "userKey", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileImage", "profileImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("customData", "customData", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String cognitoId;

    final @Nonnull String userKey;

    final @Nonnull String username;

    final @Nullable String profileImage;

    final @Nullable String customData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the four required strings; the two optional ones are stored as given, null included.
     */
    public User(@Nonnull String __typename, @Nonnull String cognitoId, @Nonnull String userKey,
        @Nonnull String username, @Nullable String profileImage, @Nullable String customData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.userKey = Utils.checkNotNull(userKey, "userKey == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.profileImage = profileImage;
      this.customData = customData;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public @Nonnull String userKey() {
      return this.userKey;
    }

    public @Nonnull String username() {
      return this.username;
    }

    public @Nullable String profileImage() {
      return this.profileImage;
    }

    public @Nullable String customData() {
      return this.customData;
    }

    /**
     * profileImage and customData may be null and are passed to writeString as given.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      // User1 has the same fields but is a different class, so instanceof makes a User and a User1
      // with equal values compare unequal.
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this.cognitoId.equals(that.cognitoId)
         && this.userKey.equals(that.userKey)
         && this.username.equals(that.username)
         && (this.profileImage == null ? that.profileImage == null : this.profileImage.equals(that.profileImage))
         && (this.customData == null ? that.customData == null : this.customData.equals(that.customData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as in Associated over six fields; a null profileImage adds 0, as would a value
      // whose hash is 0, yet equals still tells those two apart.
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
        h ^= (profileImage == null) ? 0 : profileImage.hashCode();
        h *= 1000003;
        h ^= (customData == null) ? 0 : customData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can be reused; it reads the six fields in table order.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userKey = reader.readString($responseFields[2]);
        final String username = reader.readString($responseFields[3]);
        final String profileImage = reader.readString($responseFields[4]);
        final String customData = reader.readString($responseFields[5]);
        return new User(__typename, cognitoId, userKey, username, profileImage, customData);
      }
    }
  }

  /**
   * The message's author; same fields, table and behavior as User, but a separate class, so values
   * of the two never compare equal.
   */
  public static class User1 {
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cognitoId", "cognitoId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userKey", "userKey", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileImage", "profileImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("customData", "customData", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String cognitoId;

    final @Nonnull String userKey;

    final @Nonnull String username;

    final @Nullable String profileImage;

    final @Nullable String customData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same null rules as User: four required strings, two optional.
     */
    public User1(@Nonnull String __typename, @Nonnull String cognitoId, @Nonnull String userKey,
        @Nonnull String username, @Nullable String profileImage, @Nullable String customData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
      this.userKey = Utils.checkNotNull(userKey, "userKey == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.profileImage = profileImage;
      this.customData = customData;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String cognitoId() {
      return this.cognitoId;
    }

    public @Nonnull String userKey() {
      return this.userKey;
    }

    public @Nonnull String username() {
      return this.username;
    }

    public @Nullable String profileImage() {
      return this.profileImage;
    }

    public @Nullable String customData() {
      return this.customData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
        $toString = "User1{"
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
      // Only another User1 can be equal; a User with the same values is not.
      if (o instanceof User1) {
        User1 that = (User1) o;
        return this.__typename.equals(that.__typename)
         && this.cognitoId.equals(that.cognitoId)
         && this.userKey.equals(that.userKey)
         && this.username.equals(that.username)
         && (this.profileImage == null ? that.profileImage == null : this.profileImage.equals(that.profileImage))
         && (this.customData == null ? that.customData == null : this.customData.equals(that.customData));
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
        h ^= (profileImage == null) ? 0 : profileImage.hashCode();
        h *= 1000003;
        h ^= (customData == null) ? 0 : customData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless like User.Mapper; Message.Mapper holds one instance and reuses it.
     */
    public static final class Mapper implements ResponseFieldMapper<User1> {
      @Override
      public User1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String userKey = reader.readString($responseFields[2]);
        final String username = reader.readString($responseFields[3]);
        final String profileImage = reader.readString($responseFields[4]);
        final String customData = reader.readString($responseFields[5]);
        return new User1(__typename, cognitoId, userKey, username, profileImage, customData);
      }
    }
  }

  /**
   * Summary of one conversation in a command event: its id, unread count, last-message details and
   * the list of associated users.
   */
  public static class UserConversations {
    /**
     * unreadcount at index 2 is a required int, lastMessageSenderId at 3 is a nullable ID, and
     * associated at 6 is a nullable list of objects.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("conversationId", "conversationId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("unreadcount", "unreadcount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastMessageSenderId", "lastMessageSenderId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessageTime", "lastMessageTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastMessage", "lastMessage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("associated", "associated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String conversationId;

    /**
     * Primitive, so the response must supply a number; see the note in Mapper.
     */
    final int unreadcount;

    final @Nullable String lastMessageSenderId;

    final @Nonnull String lastMessageTime;

    final @Nonnull String lastMessage;

    /**
     * The constructor stores the list reference it receives; null means the response had no list.
     */
    final @Nullable List<Associated> associated;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, conversationId, lastMessageTime and lastMessage; unreadcount is
     * primitive, and lastMessageSenderId and associated may be null.
     */
    public UserConversations(@Nonnull String __typename, @Nonnull String conversationId,
        int unreadcount, @Nullable String lastMessageSenderId, @Nonnull String lastMessageTime,
        @Nonnull String lastMessage, @Nullable List<Associated> associated) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.conversationId = Utils.checkNotNull(conversationId, "conversationId == null");
      this.unreadcount = unreadcount;
      this.lastMessageSenderId = lastMessageSenderId;
      this.lastMessageTime = Utils.checkNotNull(lastMessageTime, "lastMessageTime == null");
      this.lastMessage = Utils.checkNotNull(lastMessage, "lastMessage == null");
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

    public @Nullable String lastMessageSenderId() {
      return this.lastMessageSenderId;
    }

    public @Nonnull String lastMessageTime() {
      return this.lastMessageTime;
    }

    public @Nonnull String lastMessage() {
      return this.lastMessage;
    }

    public @Nullable List<Associated> associated() {
      return this.associated;
    }

    /**
     * Writes the seven entries in table order, with the list written element by element below.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], conversationId);
          writer.writeInt($responseFields[2], unreadcount);
          // lastMessageSenderId may be null and is passed to writeCustom as given.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], lastMessageSenderId);
          writer.writeString($responseFields[4], lastMessageTime);
          writer.writeString($responseFields[5], lastMessage);
          // The ListWriter is called per element and casts each one to Associated, so the list
          // must hold only Associated values; each element is written as a nested object through
          // its own marshaller.
          writer.writeList($responseFields[6], associated, new ResponseWriter.ListWriter() {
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
        $toString = "UserConversations{"
          + "__typename=" + __typename + ", "
          + "conversationId=" + conversationId + ", "
          + "unreadcount=" + unreadcount + ", "
          + "lastMessageSenderId=" + lastMessageSenderId + ", "
          + "lastMessageTime=" + lastMessageTime + ", "
          + "lastMessage=" + lastMessage + ", "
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
      if (o instanceof UserConversations) {
        UserConversations that = (UserConversations) o;
        // associated is compared with List.equals, so order and each element's equality both
        // matter; two null lists are equal.
        return this.__typename.equals(that.__typename)
         && this.conversationId.equals(that.conversationId)
         && this.unreadcount == that.unreadcount
         && (this.lastMessageSenderId == null ? that.lastMessageSenderId == null : this.lastMessageSenderId.equals(that.lastMessageSenderId))
         && this.lastMessageTime.equals(that.lastMessageTime)
         && this.lastMessage.equals(that.lastMessage)
         && (this.associated == null ? that.associated == null : this.associated.equals(that.associated));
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
        h ^= conversationId.hashCode();
        h *= 1000003;
        // An int contributes its own value rather than a hashCode call; with unreadcount 3, this
        // step is h ^= 3.
        h ^= unreadcount;
        h *= 1000003;
        h ^= (lastMessageSenderId == null) ? 0 : lastMessageSenderId.hashCode();
        h *= 1000003;
        h ^= lastMessageTime.hashCode();
        h *= 1000003;
        h ^= lastMessage.hashCode();
        h *= 1000003;
        // List.hashCode folds in each Associated's cached hash, so the list's contents and order
        // affect the result.
        h ^= (associated == null) ? 0 : associated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserConversations> {
      /**
       * One Associated.Mapper shared by every list element this Mapper reads.
       */
      final Associated.Mapper associatedFieldMapper = new Associated.Mapper();

      @Override
      public UserConversations map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String conversationId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt yields an Integer; unboxing into the primitive throws NullPointerException if
        // the value is null.
        final int unreadcount = reader.readInt($responseFields[2]);
        final String lastMessageSenderId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String lastMessageTime = reader.readString($responseFields[4]);
        final String lastMessage = reader.readString($responseFields[5]);
        // Two layers of callback: the ListReader gets an item reader for each element, and the
        // inner ObjectReader maps that element's fields through the shared Associated.Mapper.
        final List<Associated> associated = reader.readList($responseFields[6], new ResponseReader.ListReader<Associated>() {
          @Override
          public Associated read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Associated>() {
              @Override
              public Associated read(ResponseReader reader) {
                return associatedFieldMapper.map(reader);
              }
            });
          }
        });
        return new UserConversations(__typename, conversationId, unreadcount, lastMessageSenderId, lastMessageTime, lastMessage, associated);
      }
    }
  }

  /**
   * The event itself: the target `to`, a command string and up to three optional parts. Which
   * optional parts are present is not checked here, and each can be null on its own.
   */
  public static class SubscribeToCommand {
    /**
     * `to` at index 1 is an ID custom type; indices 3 to 5 are the nullable entries.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("to", "to", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("command", "command", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("totalUnread", "totalUnread", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("userConversations", "userConversations", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String to;

    final @Nonnull String command;

    /**
     * Boxed Integer rather than int, so a missing count stays null instead of failing on unboxing
     * as unreadcount does.
     */
    final @Nullable Integer totalUnread;

    final @Nullable UserConversations userConversations;

    final @Nullable Message message;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Three required strings are checked in order; the three optional parts are stored as given.
     */
    public SubscribeToCommand(@Nonnull String __typename, @Nonnull String to,
        @Nonnull String command, @Nullable Integer totalUnread,
        @Nullable UserConversations userConversations, @Nullable Message message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.to = Utils.checkNotNull(to, "to == null");
      this.command = Utils.checkNotNull(command, "command == null");
      this.totalUnread = totalUnread;
      this.userConversations = userConversations;
      this.message = message;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String to() {
      return this.to;
    }

    public @Nonnull String command() {
      return this.command;
    }

    public @Nullable Integer totalUnread() {
      return this.totalUnread;
    }

    public @Nullable UserConversations userConversations() {
      return this.userConversations;
    }

    public @Nullable Message message() {
      return this.message;
    }

    /**
     * Writes the six entries in table order; the nested parts recurse into their own marshallers
     * down to User and User1.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], to);
          writer.writeString($responseFields[2], command);
          // writeInt takes the boxed value, so a null totalUnread is written as null.
          writer.writeInt($responseFields[3], totalUnread);
          // Null parts are written as null objects; parts that are present delegate to their own
          // marshallers.
          writer.writeObject($responseFields[4], userConversations != null ? userConversations.marshaller() : null);
          writer.writeObject($responseFields[5], message != null ? message.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscribeToCommand{"
          + "__typename=" + __typename + ", "
          + "to=" + to + ", "
          + "command=" + command + ", "
          + "totalUnread=" + totalUnread + ", "
          + "userConversations=" + userConversations + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscribeToCommand) {
        SubscribeToCommand that = (SubscribeToCommand) o;
        // Optional parts compare equal when both are null; nested objects compare by their own
        // equals, so the check recurses through the whole event.
        return this.__typename.equals(that.__typename)
         && this.to.equals(that.to)
         && this.command.equals(that.command)
         && (this.totalUnread == null ? that.totalUnread == null : this.totalUnread.equals(that.totalUnread))
         && (this.userConversations == null ? that.userConversations == null : this.userConversations.equals(that.userConversations))
         && (this.message == null ? that.message == null : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each of the three optional parts adds 0 when absent; nested hashes come from those
      // objects' own cached hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= to.hashCode();
        h *= 1000003;
        h ^= command.hashCode();
        h *= 1000003;
        h ^= (totalUnread == null) ? 0 : totalUnread.hashCode();
        h *= 1000003;
        h ^= (userConversations == null) ? 0 : userConversations.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeToCommand> {
      /**
       * Both child mappers are created once with this Mapper and reused for every event it reads.
       */
      final UserConversations.Mapper userConversationsFieldMapper = new UserConversations.Mapper();

      final Message.Mapper messageFieldMapper = new Message.Mapper();

      @Override
      public SubscribeToCommand map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String to = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String command = reader.readString($responseFields[2]);
        // Assigned to Integer, not int, so a null count passes through without unboxing.
        final Integer totalUnread = reader.readInt($responseFields[3]);
        final UserConversations userConversations = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<UserConversations>() {
          @Override
          public UserConversations read(ResponseReader reader) {
            return userConversationsFieldMapper.map(reader);
          }
        });
        final Message message = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Message>() {
          @Override
          public Message read(ResponseReader reader) {
            return messageFieldMapper.map(reader);
          }
        });
        // The constructor checks only __typename, to and command; any of the three optional parts
        // may come back null.
        return new SubscribeToCommand(__typename, to, command, totalUnread, userConversations, message);
      }
    }
  }

  /**
   * Root of each subscription result; wraps the single subscribeToCommand field, which may itself
   * be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map says the field's `to` argument takes the value of the operation variable
     * named `to`, the same key Variables puts in its valueMap, so the two names must match. The
     * `true` marks the field nullable.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeToCommand", "subscribeToCommand", new UnmodifiableMapBuilder<String, Object>(1)
        .put("to", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "to")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable SubscribeToCommand subscribeToCommand;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No checks: a null subscribeToCommand is a valid result.
     */
    public Data(@Nullable SubscribeToCommand subscribeToCommand) {
      this.subscribeToCommand = subscribeToCommand;
    }

    public @Nullable SubscribeToCommand subscribeToCommand() {
      return this.subscribeToCommand;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null root field is written as null instead of calling marshaller on it.
          writer.writeObject($responseFields[0], subscribeToCommand != null ? subscribeToCommand.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cached text includes the whole nested tree's toString output as of the first call.
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeToCommand=" + subscribeToCommand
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
        return (this.subscribeToCommand == null ? that.subscribeToCommand == null : this.subscribeToCommand.equals(that.subscribeToCommand));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with subscribeToCommand null, h becomes 1 * 1000003 = 1000003, and XOR 0
      // leaves it there, so every empty Data hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (subscribeToCommand == null) ? 0 : subscribeToCommand.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Building this field builds the whole mapper tree: SubscribeToCommand.Mapper creates
       * UserConversations.Mapper and Message.Mapper, and those create Associated.Mapper,
       * User.Mapper and User1.Mapper.
       */
      final SubscribeToCommand.Mapper subscribeToCommandFieldMapper = new SubscribeToCommand.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root field; the callback passes the nested reader to
        // SubscribeToCommand.Mapper, which reads its fields in table order.
        final SubscribeToCommand subscribeToCommand = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeToCommand>() {
          @Override
          public SubscribeToCommand read(ResponseReader reader) {
            return subscribeToCommandFieldMapper.map(reader);
          }
        });
        // Wraps the result, null included, since Data accepts a null root.
        return new Data(subscribeToCommand);
      }
    }
  }
}
