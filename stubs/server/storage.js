// Stand-in for the image storage: a Cognito-style identity service (POSTs with X-Amz-Target, GetId and
// GetCredentialsForIdentity for unauthenticated identities) and an S3-style object store
// (/s3/<bucket>/<key>, path style), kept in memory. A PUT must be signed with credentials that
// /cognito issued; a GET serves the object back.
const crypto = require('crypto');

const identities = new Map();   // IdentityId -> true
const accessKeys = new Map();   // AccessKeyId -> IdentityId
const objects = new Map();      // "<bucket>/<key>" -> { body, type }

function json(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/x-amz-json-1.1' });
  res.end(JSON.stringify(body));
}

function cognito(req, res, body) {
  const target = String(req.headers['x-amz-target'] || '').split('.').pop();
  const input = JSON.parse(body.toString('utf8') || '{}');
  if (target === 'GetId') {
    const id = 'local:' + crypto.randomUUID();
    identities.set(id, true);
    return json(res, 200, { IdentityId: id });
  }
  if (target === 'GetCredentialsForIdentity' && identities.has(input.IdentityId)) {
    const key = 'ASIA' + crypto.randomBytes(8).toString('hex').toUpperCase();
    accessKeys.set(key, input.IdentityId);
    return json(res, 200, { IdentityId: input.IdentityId, Credentials: {
      AccessKeyId: key, SecretKey: crypto.randomBytes(20).toString('hex'),
      SessionToken: crypto.randomBytes(32).toString('hex'), Expiration: Math.floor(Date.now() / 1000) + 3600,
    } });
  }
  return json(res, 400, { __type: 'ResourceNotFoundException', message: 'unknown identity or operation' });
}

// Bodies signed chunk by chunk (Content-Encoding aws-chunked) are "<hex size>;chunk-signature=..\r\n<data>\r\n".
function decodeChunked(buf) {
  const parts = [];
  let at = 0;
  while (at < buf.length) {
    const eol = buf.indexOf('\r\n', at);
    const size = parseInt(buf.slice(at, eol).toString().split(';')[0], 16);
    if (!size) break;
    parts.push(buf.slice(eol + 2, eol + 2 + size));
    at = eol + 2 + size + 2;
  }
  return Buffer.concat(parts);
}

function s3(req, res, body, path) {
  if (req.method === 'PUT') {
    const credential = /Credential=([^/]+)\//.exec(req.headers.authorization || '');
    if (!credential || !accessKeys.has(credential[1])) {
      res.writeHead(403);
      res.end('<Error><Code>AccessDenied</Code></Error>');
      return;
    }
    const streaming = String(req.headers['x-amz-content-sha256'] || '').startsWith('STREAMING-');
    const data = streaming ? decodeChunked(body) : body;
    objects.set(path, { body: data, type: req.headers['content-type'] || 'application/octet-stream' });
    res.writeHead(200, { ETag: '"' + crypto.createHash('md5').update(data).digest('hex') + '"' });
    res.end();
    return;
  }
  const object = objects.get(path);
  if (!object || (req.method !== 'GET' && req.method !== 'HEAD')) {
    res.writeHead(404);
    res.end('<Error><Code>NoSuchKey</Code></Error>');
    return;
  }
  res.writeHead(200, { 'Content-Type': object.type, 'Content-Length': object.body.length });
  res.end(req.method === 'GET' ? object.body : undefined);
}

module.exports = { cognito, s3 };
