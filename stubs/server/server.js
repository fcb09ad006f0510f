// Stand-in for the app's servers, on loopback: the REST API under /v2/, the messenger at /graphql,
// image storage (Cognito-style identity calls, by their X-Amz-Target, and /s3/), video-call
// matching over socket.io, the push queue (/push/receive), and /admin/ controls for tests. Start: node server.js (PORT, default 8470, on 127.0.0.1).
const http = require('http');
const rest = require('./rest');
const messenger = require('./messenger');
const storage = require('./storage');
const matching = require('./matching');
const push = require('./push');

const PORT = Number(process.env.PORT) || 8470;
const TERMS = require('fs').readFileSync(require('path').join(__dirname, 'terms.html'));
const FLAG = require('fs').readFileSync(require('path').join(__dirname, 'flag.png'));  // one plain placeholder for every flag

function readBody(req) {
  return new Promise((resolve) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => resolve(Buffer.concat(chunks)));
  });
}

const server = http.createServer(async (req, res) => {
  const url = new URL(req.url, 'http://' + req.headers.host);
  const body = await readBody(req);
  const ctx = {
    base: 'http://' + req.headers.host,
    token: req.headers.authorization,
    clientVersion: Number(req.headers['client-version']) || 0,
  };
  if (url.pathname === '/graphql' && req.method === 'POST') {
    const answer = await messenger.query(body.toString('utf8'), req.headers.authorization);
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(answer));
    return;
  }
  if (String(req.headers['x-amz-target'] || '').startsWith('AWSCognitoIdentityService.')) {
    storage.cognito(req, res, body);
    return;
  }
  if (url.pathname.startsWith('/s3/')) {
    storage.s3(req, res, body, decodeURIComponent(url.pathname.slice(4)));
    return;
  }
  if (/^\/flags\/[a-z]{2}\.png$/.test(url.pathname) && req.method === 'GET') {
    res.writeHead(200, { 'Content-Type': 'image/png' });
    res.end(FLAG);
    return;
  }
  if (url.pathname === '/v2/terms' && req.method === 'GET') {
    res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8' });
    res.end(TERMS);
    return;
  }
  if (url.pathname === '/push/receive' && req.method === 'POST') {
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(push.receive(Object.fromEntries(new URLSearchParams(body.toString('utf8'))))));
    return;
  }
  const m = /^\/(v2|admin)\/(.+)$/.exec(url.pathname);
  if (!m || req.method !== 'POST') {
    res.writeHead(404);
    res.end();
    return;
  }
  const params = Object.fromEntries(new URLSearchParams(body.toString('utf8')));
  const answer = rest.handle(m[1] === 'v2' ? rest.routes : rest.admin, m[2], params, ctx);
  res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(answer));
});

messenger.attach(server);
matching.attach(server);
server.listen(PORT, '127.0.0.1', () => console.log('stand-in server on http://127.0.0.1:' + PORT));
