/*
 * Defines a GraphQL mutation for Apollo that sends one token variable and turns the JSON reply
 * into nested immutable data classes. Bytes from the server go through the parse overloads to
 * SimpleOperationResponseParser, which calls responseFieldMapper, and that walks Data, Auth,
 * LoginViaGoogle and then one of the two fragment parsers. Each nested class keeps a private
 * fields array in its companion Parser, and its parse and marshaller both index into it, so the
 * two must stay in step with that array and with QUERY_DOCUMENT. Request bodies are built from the
 * same instance's query document and variables.
 */
package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The token is the only constructor value, so as a data class two mutations with equal tokens
 * compare equal. Data serves as both the operation data and the wrapped data type.
 */
data class GoogleAuthMutation(val token: String) : Mutation<GoogleAuthMutation.Data, GoogleAuthMutation.Data, Operation.Variables> {

    data class AsOauthToken(
        val __typename: String,
        val token: String?
    ) {
        /**
         * Writes the values back out with the same descriptors that parse reads, in the same
         * positional order, so fields[0] and fields[1] must keep their meaning in both.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@AsOauthToken.__typename)
                // The cast holds because fields[1] is built with forCustomType, and the value is
                // written through the scalar type ScalarType.TOKEN.
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@AsOauthToken.token)
            }
        }

        companion object Parser {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("token", "token", null, true, ScalarType.TOKEN, null)
            )

            fun parse(reader: ResponseReader): AsOauthToken {
                // The !! throws if __typename is missing or null, which matches its declaration as
                // non-optional (false).
                val __typename = reader.readString(fields[0])!!
                // Gives null when the server sends no token, because the field is declared
                // optional.
                val token = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)
                return AsOauthToken(
                    __typename = __typename,
                    token = token
                )
            }
        }
    }

    data class AsOauthException(
        val __typename: String,
        val code: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@AsOauthException.__typename)
                // code is a nullable Int, so a null code is passed through rather than rejected.
                writer.writeInt(fields[1], this@AsOauthException.code)
            }
        }

        companion object Parser {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("code", "code", null, true, null)
            )

            fun parse(reader: ResponseReader): AsOauthException {
                val __typename = reader.readString(fields[0])!!
                val code = reader.readInt(fields[1])
                return AsOauthException(
                    __typename = __typename,
                    code = code
                )
            }
        }
    }

    data class LoginViaGoogle(
        val __typename: String,
        val asOauthToken: AsOauthToken?,
        val asOauthException: AsOauthException?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@LoginViaGoogle.__typename)
                // Only the variant that was parsed is non-null, so in practice just one fragment's
                // fields are written after __typename.
                writer.writeFragment(this@LoginViaGoogle.asOauthToken?.marshaller())
                writer.writeFragment(this@LoginViaGoogle.asOauthException?.marshaller())
            }
        }

        companion object Parser {
            // The fragment fields are only read when __typename matches their type condition
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("OauthToken")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("OauthException"))))
            )

            fun parse(reader: ResponseReader): LoginViaGoogle {
                val __typename = reader.readString(fields[0])!!
                // readFragment gives null unless __typename matches. For example, a reply with
                // __typename "OauthException" and code 7 leaves asOauthToken null and gives
                // asOauthException(code = 7).
                val asOauthToken = reader.readFragment(fields[1], { reader ->
                    GoogleAuthMutation.AsOauthToken.parse(reader)
                })
                val asOauthException = reader.readFragment(fields[2], { reader ->
                    GoogleAuthMutation.AsOauthException.parse(reader)
                })
                return LoginViaGoogle(
                    __typename = __typename,
                    asOauthToken = asOauthToken,
                    asOauthException = asOauthException
                )
            }
        }
    }

    data class Auth(
        val __typename: String,
        val loginViaGoogle: LoginViaGoogle?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@Auth.__typename)
                // A null loginViaGoogle passes a null marshaller, so the object is written as
                // null.
                writer.writeObject(fields[1], this@Auth.loginViaGoogle?.marshaller())
            }
        }

        companion object Parser {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("loginViaGoogle", "loginViaGoogle", mapOf("token" to mapOf("kind" to "Variable", "variableName" to "token")), true, null)
            )

            fun parse(reader: ResponseReader): Auth {
                val __typename = reader.readString(fields[0])!!
                // The lambda runs only for a non-null object, so a null loginViaGoogle in the
                // reply stays null here.
                val loginViaGoogle = reader.readObject(fields[1], { reader ->
                    GoogleAuthMutation.LoginViaGoogle.parse(reader)
                })
                return Auth(
                    __typename = __typename,
                    loginViaGoogle = loginViaGoogle
                )
            }
        }
    }

    /**
     * Root of the reply tree; auth is the only top-level field and may be null.
     */
    data class Data(
        val auth: Auth?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(fields[0], this@Data.auth?.marshaller())
            }
        }

        companion object Parser {
            private val fields = arrayOf(
                ResponseField.forObject("auth", "auth", null, true, null)
            )

            fun parse(reader: ResponseReader): Data {
                // A reply whose auth is null stops here, and the nested parsers never run.
                val auth = reader.readObject(fields[0], { reader ->
                    GoogleAuthMutation.Auth.parse(reader)
                })
                return Data(
                    auth = auth
                )
            }
        }
    }

    /**
     * Marked transient so Java serialization of the mutation leaves this field out. The anonymous
     * object reads the token from the enclosing instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new one-entry map on each call, keyed by the same name the query document uses
        // for its variable.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["token"] = this@GoogleAuthMutation.token
        }

        // Writes the token as a plain string, which matches the String! type declared in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("token", this@GoogleAuthMutation.token)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Apollo calls this with a reader positioned on the reply's data object, and it returns the
     * fully parsed tree.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.parse(responseReader)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * No wrapping is applied because the data and wrapped types are the same class.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Copies the bytes into an Okio Buffer so that this overload reuses the BufferedSource
        // path.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Reads the JSON reply, builds Data through responseFieldMapper and returns it together
        // with any errors in a Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // false and true mean automatic persisted queries are off and the full query document is
        // included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * A fixed hash that identifies this exact query document. It must change whenever
     * QUERY_DOCUMENT changes.
     */
    override fun operationId(): String = OPERATION_ID

    companion object {
        const val OPERATION_ID: String = "67b3138d224656d6ccbcff3bac5363e9181599ad9dde6d2bf8e14a3da17a9969"

        /**
         * Minified once, when the companion is initialized. ${'$'} writes a literal dollar sign
         * that Kotlin would otherwise treat as a template. trimMargin drops everything up to and
         * including each leading | margin.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |mutation GoogleAuth(${'$'}token: String!) {
        |  auth {
        |    __typename
        |    loginViaGoogle(token: ${'$'}token) {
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

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name given in the mutation header of QUERY_DOCUMENT.
            override fun name() = "GoogleAuth"
        }
    }
}
