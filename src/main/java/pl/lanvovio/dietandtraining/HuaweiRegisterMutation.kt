/*
 * Describes a GraphQL mutation that passes one token string to auth.registerViaHuawei and turns
 * the JSON reply into nested Kotlin data classes. The outer class gives the Apollo runtime the
 * minified query document, the operation id and name, and a variables object that writes the
 * single token argument. Parsing runs through SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, then Auth, then RegisterViaHuawei and its fragments, each
 * through a companion mapper. Each mapper reads fields by index from its own RESPONSE_FIELDS
 * array, and the matching marshaller writes the same indexes back, so any change to a field array
 * must keep map and marshaller aligned.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import pl.lanvovio.dietandtraining.model.CustomType

data class HuaweiRegisterMutation(val token: String) : Mutation<HuaweiRegisterMutation.Data, HuaweiRegisterMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Fixed identifier returned by operationId(); OperationRequestBodyComposer receives this
         * operation and can use it when auto-persisted queries are requested.
         */
        const val OPERATION_ID: String = "7b5577d50505e3ebb83c3af438a5ff1d03c0772c622e3e76478cbe46a935346e"

        /**
         * Built once per process. trimMargin strips the leading "|" margins, and the ${'$'}
         * escapes keep a literal $token inside the raw string before minify compacts the text.
         * __typename is requested at each level so the reader can pick the matching inline
         * fragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |mutation HuaweiRegister(${'$'}token: String!) {
        |  auth {
        |    __typename
        |    registerViaHuawei(token: ${'$'}token) {
        |      __typename
        |      ... on OauthToken {
        |        token
        |      }
        |      ... on OauthException {
        |        code
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
        )

        /**
         * One shared name object serves every instance, since the name does not depend on the
         * token.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "HuaweiRegister"
            }
        }
    }

    /**
     * The JVM field is marked transient, so Java serialization skips it. Because it is not a
     * constructor property, it also plays no part in the data class's equals or hashCode.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new LinkedHashMap is built on each call, so callers can't change state held by this
        // operation. Both valueMap and marshaller read the same token property, so they always
        // agree.
        override fun valueMap(): Map<String, Any?> {
            return LinkedHashMap<kotlin.String, kotlin.Any?>().apply {
                put("token", token)
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // The key "token" must match the $token variable in QUERY_DOCUMENT and the
                    // variableName in Auth's field arguments. Renaming one means renaming all
                    // three.
                    writer.writeString("token", token)
                }
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The data type and the view type are both Data, so wrapping returns the value unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The root mapping is handed to Data.DataMapper. The nested mappers are reached from
        // there.
        return DataFieldMapper { Data.DataMapper.map(it) }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer, so ByteString input reuses the BufferedSource path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Uses autoPersistQueries false and withQueryDocument true, so the request carries the
        // full document text. The three-argument overload lets a caller choose other flags.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    data class Data(val auth: Auth?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When auth is null, a null marshaller is passed, so the nested objects are
                    // not written.
                    writer.writeObject(RESPONSE_FIELDS[0], auth?.marshaller())
                }
            }
        }

        companion object DataMapper {
            /**
             * Holds only the nullable auth object. Index 0 is shared by map and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "auth", "auth", null, true, null
                )
            )

            fun map(reader: ResponseReader): Data {
                // readObject hands the nested reader for auth to AuthMapper, and the resulting
                // Auth, or null, becomes Data.auth.
                val auth = reader.readObject<Auth>(RESPONSE_FIELDS[0]) { reader ->
                    Auth.AuthMapper.map(reader)
                }

                return Data(auth)
            }
        }
    }

    data class Auth(val __typename: String, val registerViaHuawei: RegisterViaHuawei?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], registerViaHuawei?.marshaller())
                }
            }
        }

        companion object AuthMapper {
            /**
             * Index 0 is __typename and index 1 is registerViaHuawei. Both map and marshaller
             * depend on this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forObject(
                    "registerViaHuawei",
                    "registerViaHuawei",
                    mapOf("token" to mapOf("kind" to "Variable", "variableName" to "token")),
                    true,
                    null
                )
            )

            fun map(reader: ResponseReader): Auth {
                // __typename is declared non-optional, so a null reply value makes the !! throw a
                // NullPointerException instead of creating an Auth.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val registerViaHuawei = reader.readObject<RegisterViaHuawei>(RESPONSE_FIELDS[1]) { reader ->
                    RegisterViaHuawei.RegisterViaHuaweiMapper.map(reader)
                }

                return Auth(__typename, registerViaHuawei)
            }
        }
    }

    /**
     * The field returns one of several types. For example, a reply whose __typename is
     * "OauthException" yields asOauthException set and asOauthToken null. A type matching neither
     * condition leaves both fragments null.
     */
    data class RegisterViaHuawei(
        val __typename: String,
        val asOauthToken: AsOauthToken?,
        val asOauthException: AsOauthException?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment writes follow the same order as RESPONSE_FIELDS indexes 1 and
                    // 2.
                    writer.writeFragment(asOauthToken?.marshaller())
                    writer.writeFragment(asOauthException?.marshaller())
                }
            }
        }

        companion object RegisterViaHuaweiMapper {
            // The inline fragments are read only when __typename matches their type condition
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf("OauthToken")
                        )
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf("OauthException")
                        )
                    )
                )
            )

            fun map(reader: ResponseReader): RegisterViaHuawei {
                // The type name is read first. The two fragment reads that follow rely on it to
                // decide which type condition applies.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val asOauthToken = reader.readFragment<AsOauthToken>(RESPONSE_FIELDS[1]) { reader ->
                    AsOauthToken.AsOauthTokenMapper.map(reader)
                }

                val asOauthException = reader.readFragment<AsOauthException>(RESPONSE_FIELDS[2]) { reader ->
                    AsOauthException.AsOauthExceptionMapper.map(reader)
                }

                return RegisterViaHuawei(__typename, asOauthToken, asOauthException)
            }
        }
    }

    data class AsOauthToken(val __typename: String, val token: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast is needed because the array is typed as plain ResponseField. If
                    // index 1 stopped being built with forCustomType, the cast would throw
                    // ClassCastException.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, token)
                }
            }
        }

        companion object AsOauthTokenMapper {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forCustomType(
                    "token", "token", null, true,
                    CustomType.TOKEN, null
                )
            )

            fun map(reader: ResponseReader): AsOauthToken {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The token is read as a nullable String because the field is declared optional.
                val token = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)

                return AsOauthToken(__typename, token)
            }
        }
    }

    /**
     * Holds the error branch. code is nullable because the reply may leave it out or send null.
     */
    data class AsOauthException(val __typename: String, val code: Int?) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // writeInt receives the nullable code as is, so a missing code is written back
                    // as null.
                    writer.writeInt(RESPONSE_FIELDS[1], code)
                }
            }
        }

        companion object AsOauthExceptionMapper {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forInt("code", "code", null, true, null)
            )

            fun map(reader: ResponseReader): AsOauthException {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readInt returns null when the reply's code is null. That null passes through
                // into AsOauthException.code.
                val code = reader.readInt(RESPONSE_FIELDS[1])

                return AsOauthException(__typename, code)
            }
        }
    }
}
