package com.pritevio.mecipe.data

import java.io.DataOutputStream

/**
 * Parts of a multipart/form-data body; each starts with the boundary line, the closing delimiter
 * is written by the caller.
 */
internal fun DataOutputStream.writeTextField(boundary: String, name: String, value: String) {
    writeDataField(boundary, name, "text/plain; charset=utf-8", value.toByteArray(Charsets.UTF_8))
}

internal fun DataOutputStream.writeDataField(boundary: String, name: String, contentType: String, data: ByteArray) {
    writePart(boundary, "form-data; name=\"$name\"", contentType, data)
}

internal fun DataOutputStream.writeFileField(
    boundary: String,
    name: String,
    fileName: String,
    contentType: String,
    data: ByteArray,
) {
    writePart(boundary, "form-data; name=\"$name\"; filename=\"$fileName\"", contentType, data)
}

private fun DataOutputStream.writePart(boundary: String, disposition: String, contentType: String, data: ByteArray) {
    write("--$boundary\r\nContent-Disposition: $disposition\r\nContent-Type: $contentType\r\n\r\n".toByteArray(Charsets.UTF_8))
    write(data)
    writeBytes("\r\n")
}
