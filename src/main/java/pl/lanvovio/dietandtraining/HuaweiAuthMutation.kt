/*
 * Builds and decodes one GraphQL mutation through the Apollo runtime. It sends a token and reads
 * back an auth result. The data class holds the token and exposes it as the single variable. It
 * hands the fixed query text, operation id and name to the request composer. A response passes
 * through the parse overloads into SimpleOperationResponseParser, which drives Data.map, then
 * Auth.map, then LoginViaHuawei.map. There, two fragment readers fill AsOauthToken or
 * AsOauthException according to the returned __typename. Each nested type also has a marshaller
 * that writes the same fields in the same order they are read.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import pl.lanvovio.dietandtraining.model.CustomType as ScalarType

data class HuaweiAuthMutation(val token: String) : Mutation<HuaweiAuthMutation.Data, HuaweiAuthMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The marshaller and valueMap must use the key "token" because the query document declares
        // the variable as $token. A different key would send no value for that non-null String!.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("token", token)
        }

        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("token", token)
        }
    }
    
    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables() = variables

    /**
     * Data is both the raw and the wrapped result type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The response parser calls this to build Data from the top-level reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.map(responseReader)
    }

    override fun composeRequestBody(): ByteString {
        // By default the body carries the full query document, skips automatic persisted queries
        // and uses the default scalar adapters. The overload below keeps the same flags but takes
        // the caller's adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The ByteString is written into a fresh okio Buffer so that every parse overload ends in
        // the BufferedSource version.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser reads the response JSON and uses responseFieldMapper to build Data from its
        // data object.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    data class Data(val auth: Auth?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(fields[0], auth?.marshaller())
        }

        companion object {
            /**
             * Indices in fields are shared with map and marshaller. fields[0] is the nullable
             * "auth" object, so a null auth in the response gives Data(auth = null).
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("auth", "auth", null, true, null)
            )

            fun map(reader: ResponseReader) = Data(
                auth = reader.readObject<Auth>(fields[0]) { reader -> Auth.map(reader) }
            )
        }
    }

    data class Auth(
        val __typename: String,
        val loginViaHuawei: LoginViaHuawei?
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], loginViaHuawei?.marshaller())
        }

        companion object {
            /**
             * The loginViaHuawei argument is given as a reference to the $token variable rather
             * than a literal, which matches the query document.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "loginViaHuawei", "loginViaHuawei", mapOf("token" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "token"
                    )
                ), true, null)
            )

            /**
             * __typename is declared non-null, so !! throws if the reader returns null for it.
             * loginViaHuawei is nullable and maps to null when absent.
             */
            fun map(reader: ResponseReader) = Auth(
                __typename = reader.readString(fields[0])!!,
                loginViaHuawei = reader.readObject<LoginViaHuawei>(fields[1]) { reader -> LoginViaHuawei.map(reader) }
            )
        }
    }

    data class LoginViaHuawei(
        val __typename: String,
        val asOauthToken: AsOauthToken?,
        val asOauthException: AsOauthException?
    ) {
        /**
         * Both fragment marshallers are passed in; the fragment whose type condition did not match
         * on read holds null here.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeFragment(asOauthToken?.marshaller())
            writer.writeFragment(asOauthException?.marshaller())
        }

        companion object {
            // The fragment fields are filled only when __typename matches their type condition
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("OauthToken")))),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("OauthException"))
                    )
                )
            )

            /**
             * For example, __typename "OauthToken" yields asOauthToken with its token and
             * asOauthException = null, while "OauthException" yields the reverse.
             */
            fun map(reader: ResponseReader) = LoginViaHuawei(
                __typename = reader.readString(fields[0])!!,
                asOauthToken = reader.readFragment(fields[1]) { reader -> AsOauthToken.map(reader) },
                asOauthException = reader.readFragment(fields[2]) { reader -> AsOauthException.map(reader) }
            )
        }
    }

    data class AsOauthToken(
        val __typename: String,
        val token: String?
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            // token is a custom scalar of ScalarType.TOKEN, so fields[1] must be cast to
            // CustomTypeField. Its value goes through the scalar adapters given to compose or
            // parse.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, token)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("token", "token", null, true, ScalarType.TOKEN, null)
            )

            fun map(reader: ResponseReader) = AsOauthToken(
                __typename = reader.readString(fields[0])!!,
                token = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)
            )
        }
    }

    data class AsOauthException(
        val __typename: String,
        val code: Int?
    ) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeInt(fields[1], code)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("code", "code", null, true, null)
            )

            /**
             * For example, {"__typename":"OauthException","code":7} maps to
             * AsOauthException("OauthException", 7), and a missing code gives null.
             */
            fun map(reader: ResponseReader) = AsOauthException(
                __typename = reader.readString(fields[0])!!,
                code = reader.readInt(fields[1])
            )
        }
    }

    companion object {
        /**
         * This id identifies this exact query text. Editing QUERY_DOCUMENT without replacing it
         * would leave the two out of step.
         */
        const val OPERATION_ID: String =
            "5a68abbe0cf670c08b6e7f3365d8779a3a5a5da70730afcb532bf9d9f4087969"
        /**
         * ${"$"} puts a literal dollar sign into the raw string. trimMargin strips the | margins,
         * and minify compacts the text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
                    |mutation HuaweiAuth(${"$"}token: String!) {
                    |  auth {
                    |    __typename
                    |    loginViaHuawei(token: ${"$"}token) {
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
                    """.trimMargin())
        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "HuaweiAuth"
        }
    }
}
