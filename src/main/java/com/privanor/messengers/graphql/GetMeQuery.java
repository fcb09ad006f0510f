/*
 * Defines a GraphQL query with no variables that asks the server for the current "me" object and
 * turns the reply into immutable Java values. The Apollo client takes the query text and variables
 * from this object, then uses responseFieldMapper, whose Data.Mapper hands the nested object to
 * Me.Mapper to read it field by field. The marshaller methods walk the same field arrays the other
 * way, writing the values back out through a ResponseWriter. Data and Me each cache their toString
 * text and hash code in volatile fields after first use.
 */
package com.privanor.messengers.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.privanor.messengers.graphql.type.CustomType;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetMeQuery implements Query<GetMeQuery.Data, GetMeQuery.Data, Operation.Variables> {
    /**
     * The field names selected here must match the names in Me.$responseFields, because the mapper
     * reads exactly those six keys from the reply; adding a field to the text alone leaves it
     * unread.
     */
    public static final String OPERATION_DEFINITION = "query GetMe {\n"
            + "  me {\n"
            + "    __typename\n"
            + "    cognitoId\n"
            + "    userKey\n"
            + "    username\n"
            + "    profileImage\n"
            + "    customData\n"
            + "  }\n"
            + "}";

    /**
     * The query uses no fragments, so the full document is the operation definition alone.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    /**
     * One shared instance serves every query object; "GetMe" matches the operation name in the
     * definition text.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetMe";
        }
    };

    /**
     * The query takes no arguments, so every instance holds the library's empty variables object.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    @Override
    public String operationId() {
        return "806364289484ff7ab1884127df8805baa479f4811f42a407ae97d408dd9d0ebf";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper is built on each call; it holds only its own Me.Mapper and keeps no state
        // between responses.
        return new Data.Mapper();
    }

    @Override
    public Data wrapData(Data data) {
        // Data is both the raw and the wrapped result type, so no conversion is needed.
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static final class Builder {
        /**
         * Package-private, so code outside this package builds through builder(); there is nothing
         * to set because the query has no variables.
         */
        Builder() {
        }

        public GetMeQuery build() {
            return new GetMeQuery();
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One entry, "me", marked nullable and with no conditions; index 0 is shared by the
         * marshaller and the mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("me", "me", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Me me;

        /**
         * The three cache fields are volatile so a value stored by one thread is visible to
         * others; a race only recomputes the same result because me is final.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable Me me) {
            this.me = me;
        }

        @Nullable
        public Me me() {
            return this.me;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null me is written as a null object instead of being left out.
                    writer.writeObject($responseFields[0], me != null ? me.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "me=" + me
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data values are equal when both have no me or their me objects are equal.
                return (this.me == null) ? (that.me == null) : this.me.equals(that.me);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The hash starts at 1 and is multiplied by 1000003, then XORed with me's hash;
                // with me null the result is 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (me == null) ? 0 : me.hashCode();
                // The hash is stored before the flag, so a thread that sees the flag set also sees
                // the stored value.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final Me.Mapper meFieldMapper = new Me.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The nested reader delegates to the one Me.Mapper held by this mapper; the
                // result, null or not, goes straight into Data.
                final Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Me>() {
                    @Override
                    public Me read(ResponseReader reader) {
                        return meFieldMapper.map(reader);
                    }
                });
                return new Data(me);
            }
        }
    }

    public static class Me {
        /**
         * The marshaller and mapper address these entries by index 0 to 5, so their order must not
         * change; the first four are required and the last two nullable, and cognitoId is declared
         * with CustomType.ID yet held as a String.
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

        public Me(@Nonnull String __typename, @Nonnull String cognitoId, @Nonnull String userKey, @Nonnull String username, @Nullable String profileImage, @Nullable String customData) {
            // The four required fields are checked here, so a reply lacking any of them fails when
            // Me.Mapper builds the object rather than later at use.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
            this.userKey = Utils.checkNotNull(userKey, "userKey == null");
            this.username = Utils.checkNotNull(username, "username == null");
            // The two optional fields are stored as given and may be null.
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
                    // The cast is needed because writeCustom takes a CustomTypeField, and index 1
                    // is the entry built with forCustomType.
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
            if (this.$toString == null) {
                // Built once from all six fields; null optional fields print as "null".
                this.$toString = "Me{"
                        + "__typename=" + __typename + ", "
                        + "cognitoId=" + cognitoId + ", "
                        + "userKey=" + userKey + ", "
                        + "username=" + username + ", "
                        + "profileImage=" + profileImage + ", "
                        + "customData=" + customData
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Me) {
                Me that = (Me) o;
                // The four required fields are compared directly since the constructor rejects
                // null for them; the optional two use null-aware comparison.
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
                // Same scheme as Data, repeated per field: multiply by 1000003, then XOR in the
                // field's hash, with a null optional field adding 0.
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
                // Stored before the flag for the same visibility reason as in Data.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Me> {
            @Override
            public Me map(ResponseReader reader) {
                // Values are read in array order and passed to the constructor, which rejects a
                // null in any required position.
                final String __typename = reader.readString($responseFields[0]);
                // cognitoId goes through the custom-type reader for CustomType.ID, and its result
                // is taken as a String.
                final String cognitoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String userKey = reader.readString($responseFields[2]);
                final String username = reader.readString($responseFields[3]);
                final String profileImage = reader.readString($responseFields[4]);
                final String customData = reader.readString($responseFields[5]);
                return new Me(__typename, cognitoId, userKey, username, profileImage, customData);
            }
        }
    }
}
