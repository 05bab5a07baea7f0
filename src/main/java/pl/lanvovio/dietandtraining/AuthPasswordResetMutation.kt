/*
 * Builds and decodes a GraphQL mutation that calls remindPassword under auth for a single email,
 * using the Apollo runtime. The mutation object hands Apollo's composer its query text, name, id
 * and a variables object that holds the email. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Reading then goes
 * down Data, Auth and RemindPassword, where the reply's __typename decides which of two fragment
 * types gets filled, and on to Detail entries. Each nested type has a companion fields array whose
 * index order its invoke reader and its marshaller writer share, so an entry added or moved must
 * be changed in both.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds only the email. Because email is the sole constructor property, two instances with the
 * same email are equal and hash the same.
 */
data class AuthPasswordResetMutation(val email: kotlin.String) : Mutation<AuthPasswordResetMutation.Data, AuthPasswordResetMutation.Data, Operation.Variables>   {
    override fun operationId(): kotlin.String = OPERATION_ID

    override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the one variables object built at construction, not a fresh copy for each call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped type, so the parsed value is passed through unchanged.
     */
    override fun wrapData(`data`: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Apollo calls this lambda with a reader positioned at the top of the reply's data, and
        // Data.invoke builds the whole tree from it.
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Default body: no automatic persisted queries, full query text included and default scalar
     * adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Passes the caller's flags straight to the composer, so a caller can leave out the query text
     * or turn on persisted queries.
     */
    override fun composeRequestBody(
        autoPersistQueries: kotlin.Boolean,
        withQueryDocument: kotlin.Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
            source = source,
            operation = this,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are copied into an okio Buffer so that this overload reuses the BufferedSource
        // path and needs no separate parsing logic.
        val source = Buffer()
        source.write(byteString)
        return parse(source, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        // The overloads without adapters use ScalarTypeAdapters.DEFAULT. The document has only
        // String and Int fields, which need no custom adapter.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        /**
         * Returned as-is by operationId().
         */
        const val OPERATION_ID: kotlin.String =
            "9fec1f3dc03abceb66176e84e673aa115484b770f9b6586bb03f3b113c28f573"

        /**
         * trimMargin drops the leading pipes, ${'$'} yields a literal dollar so Kotlin does not
         * treat $email as a template, and the minifier squeezes the text for the request. The
         * __typename selections feed the non-null __typename reads below.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
            """
            |mutation AuthPasswordReset(${'$'}email: String!) {
            |  auth {
            |    __typename
            |    remindPassword(email: ${'$'}email) {
            |      __typename
            |      ... on BasicMutationSuccess {
            |        code
            |      }
            |      ... on ValidationException {
            |        code
            |        messages
            |        details {
            |          __typename
            |          fieldName
            |          messages
            |        }
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String = "AuthPasswordReset"
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "email" matches the $email variable declared in the document.
        override fun valueMap(): Map<kotlin.String, Any?> = mutableMapOf<kotlin.String, Any?>("email" to email)

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same single value that valueMap exposes, under the same key, as a GraphQL
            // String.
            return InputFieldMarshaller { writer -> writer.writeString("email", this@AuthPasswordResetMutation.email) }
        }
    }

    /**
     * Root of the reply. auth is nullable, so a null auth object gives Data(null) instead of an
     * error.
     */
    data class Data(
        val auth: Auth?
    ) : Operation.Data {
        /**
         * Writes the tree back in the same field order that invoke reads it, using Auth's own
         * marshaller for the nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(Data.fields[0], auth?.marshaller())
        }

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(ResponseField.forObject("auth", "auth",
                null, true, null))

            operator fun invoke(reader: ResponseReader): Data {
                val auth = reader.readObject<Auth>(Data.fields[0]) { reader ->
                    Auth.invoke(reader)
                }
                return Data(auth)
            }
        }
    }

    /**
     * Wraps the auth selection. remindPassword may be null when the server returns no result for
     * it.
     */
    data class Auth(
        val __typename: kotlin.String,
        val remindPassword: RemindPassword?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Auth.fields[0], __typename)
            writer.writeObject(Auth.fields[1], remindPassword?.marshaller())
        }

        companion object {
            /**
             * The argument map for remindPassword mirrors remindPassword(email: $email) in the
             * document, tying the field to the variable named email.
             */
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("remindPassword", "remindPassword",
                    mapOf<kotlin.String, Any>("email" to mapOf<kotlin.String, Any>("kind" to "Variable",
                    "variableName" to "email")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Auth {
                // __typename is declared non-null, so a reply without it throws a
                // NullPointerException here and Auth is never built.
                val __typename = reader.readString(Auth.fields[0])!!
                val remindPassword = reader.readObject<RemindPassword>(Auth.fields[1]) { reader ->
                    RemindPassword.invoke(reader)
                }
                return Auth(__typename, remindPassword)
            }
        }
    }

    /**
     * Both fragment views are nullable. The reader fills only the one whose type condition matches
     * __typename. For example, __typename "ValidationException" leaves asBasicMutationSuccess null
     * and fills asValidationException, and any other type name leaves both null.
     */
    data class RemindPassword(
        val __typename: kotlin.String,
        val asBasicMutationSuccess: AsBasicMutationSuccess?,
        val asValidationException: AsValidationException?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RemindPassword.fields[0], __typename)
            // Each fragment writes only when it is present. A missing one passes a null
            // marshaller.
            val fragment = asBasicMutationSuccess
            writer.writeFragment(fragment?.marshaller())
            val fragment2 = asValidationException
            writer.writeFragment(fragment2?.marshaller())
        }

        companion object {
            /**
             * Indexes 1 and 2 are fragment entries keyed on __typename and told apart only by
             * their type conditions, so invoke depends on this exact order.
             */
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("BasicMutationSuccess"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ValidationException"))
                ))
            )

            operator fun invoke(reader: ResponseReader): RemindPassword {
                // As in Auth, a missing __typename fails right away with a NullPointerException.
                val __typename = reader.readString(RemindPassword.fields[0])!!
                val asBasicMutationSuccess =
                    reader.readFragment<AsBasicMutationSuccess>(RemindPassword.fields[1]) { reader ->
                        AsBasicMutationSuccess.invoke(reader)
                    }
                val asValidationException =
                    reader.readFragment<AsValidationException>(RemindPassword.fields[2]) { reader ->
                        AsValidationException.invoke(reader)
                    }
                return RemindPassword(__typename, asBasicMutationSuccess, asValidationException)
            }
        }
    }

    /**
     * Result when the server reports success. code is nullable and is read as a GraphQL Int.
     */
    data class AsBasicMutationSuccess(
        val __typename: kotlin.String,
        val code: kotlin.Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(AsBasicMutationSuccess.fields[0], __typename)
            // A null code is passed straight to writeInt.
            writer.writeInt(AsBasicMutationSuccess.fields[1], code)
        }

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                "__typename", null, false, null), ResponseField.forInt("code", "code", null, true, null))

            operator fun invoke(reader: ResponseReader): AsBasicMutationSuccess {
                val __typename = reader.readString(AsBasicMutationSuccess.fields[0])!!
                val code = reader.readInt(AsBasicMutationSuccess.fields[1])
                return AsBasicMutationSuccess(__typename, code)
            }
        }
    }

    /**
     * Result when the server rejects the input. Every field except __typename is nullable, and so
     * are the elements of both lists.
     */
    data class AsValidationException(
        val __typename: kotlin.String,
        val code: kotlin.Int?,
        val messages: List<kotlin.String?>?,
        val details: List<Detail?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(AsValidationException.fields[0], __typename)
            writer.writeInt(AsValidationException.fields[1], code)
            // value?.forEach skips the loop when messages is null. Null entries inside the list
            // are still passed to writeString one by one.
            writer.writeList(AsValidationException.fields[2], messages) { value,
                    listItemWriter ->
                value?.forEach { value ->
                listItemWriter.writeString(value)
            } }
            // Each detail element is written through its own marshaller, and a null element passes
            // a null marshaller.
            writer.writeList(AsValidationException.fields[3], details) { value, listItemWriter ->
                value?.forEach { value ->
                listItemWriter.writeObject(value?.marshaller()) } }
        }

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("code", "code", null, true, null),
                ResponseField.forList("messages", "messages", null, true, null),
                ResponseField.forList("details", "details", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsValidationException {
                val __typename = reader.readString(AsValidationException.fields[0])!!
                val code = reader.readInt(AsValidationException.fields[1])
                // The element lambda reads each list item as a string, so null items stay as null
                // entries in messages.
                val messages = reader.readList<kotlin.String>(AsValidationException.fields[2])
                    { reader -> reader.readString() }
                // Each details item is a nested object, so the element reader opens it and hands
                // it to Detail.invoke.
                val details = reader.readList<Detail>(AsValidationException.fields[3]) { reader ->
                    reader.readObject { reader -> Detail.invoke(reader) }
                }
                return AsValidationException(__typename, code, messages, details)
            }
        }
    }

    /**
     * One entry inside a validation failure, pairing an optional fieldName with its own list of
     * messages.
     */
    data class Detail(
        val __typename: kotlin.String,
        val fieldName: kotlin.String?,
        val messages: List<kotlin.String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Detail.fields[0], __typename)
            writer.writeString(Detail.fields[1], fieldName)
            writer.writeList(Detail.fields[2], messages) { value, listItemWriter ->
                value?.forEach { value ->
                listItemWriter.writeString(value) } }
        }

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fieldName", "fieldName", null, true, null),
                ResponseField.forList("messages", "messages", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Detail {
                // Only __typename is required. fieldName and messages stay null when the reply
                // leaves them out.
                val __typename = reader.readString(Detail.fields[0])!!
                val fieldName = reader.readString(Detail.fields[1])
                // Reads messages the same way as AsValidationException.messages, one string or
                // null for each element.
                val messages = reader.readList<kotlin.String>(Detail.fields[2]) { reader ->
                    reader.readString()
                }
                return Detail(__typename, fieldName, messages)
            }
        }
    }
}
