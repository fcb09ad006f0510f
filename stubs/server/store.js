// Stand-in for the app's back-end data: one in-memory store that the REST, messenger and matching
// parts of the stand-in server share. Nothing is persisted: a restart starts empty.
const crypto = require('crypto');
const { EventEmitter } = require('events');

const users = new Map();          // nickname -> user
const tokens = new Map();         // app token -> nickname
const secureKeys = new Map();     // messenger secure key -> nickname
const tickets = new Map();        // video ticket -> { caller, target, conversationId }
const orders = new Map();         // purchase orderId -> { nickname, productId, purchaseToken, point }
const recentCalls = [];           // { owner, target, roomKey, type, enterTime }
const errorLogs = [];             // { nickname, log, at }
const conversations = new Map();  // conversation id -> { id, members, messages, unread, lastMessageTime }
const subscribers = new Map();    // cognitoId -> open Command subscriptions
const callConversations = new Map(); // roomId -> { conv, caller } of calls placed from a chat
const failing = new Set();        // REST API names, or GetMe, whose next request fails (admin failNext)
let lastStamp = 0;

function newId() {
  return crypto.randomBytes(16).toString('hex');
}

// A strictly increasing ISO time, so that paging by time never skips an entry.
function stamp() {
  lastStamp = Math.max(Date.now(), lastStamp + 1);
  return new Date(lastStamp).toISOString();
}

function issueTokens(user) {
  tokens.delete(user.token);
  secureKeys.delete(user.secureKey);
  user.token = newId();
  user.secureKey = newId();
  tokens.set(user.token, user.nickname);
  secureKeys.set(user.secureKey, user.nickname);
  user.lastReqTime = stamp();
}

function byToken(token) {
  return token ? users.get(tokens.get(token)) : undefined;
}

function bySecureKey(key) {
  return key ? users.get(secureKeys.get(key)) : undefined;
}

function byCognitoId(id) {
  for (const u of users.values()) if (u.cognitoId === id) return u;
  return undefined;
}

// The conversation of two users, made on first use.
function conversationOf(a, b) {
  for (const c of conversations.values()) {
    if (c.members.includes(a.cognitoId) && c.members.includes(b.cognitoId)) return c;
  }
  const c = { id: newId(), members: [a.cognitoId, b.cognitoId], messages: [], unread: {}, lastMessageTime: stamp() };
  c.members.forEach((m) => { c.unread[m] = 0; });
  conversations.set(c.id, c);
  return c;
}

const events = new EventEmitter();

function conversationsOf(u) {
  return [...conversations.values()].filter((c) => c.members.includes(u.cognitoId));
}

function totalUnread(u) {
  return conversationsOf(u).reduce((n, c) => n + c.unread[u.cognitoId], 0);
}

// Adds a message to a conversation: the others' unread counts grow, and listeners hear of it.
function addMessage(conv, sender, content, contentsData, id) {
  const msg = { id: id || newId(), conversationId: conv.id, sender: sender.cognitoId, content, contentsData: contentsData || null, createdAt: stamp() };
  conv.messages.push(msg);
  conv.lastMessageTime = msg.createdAt;
  conv.members.forEach((m) => { if (m !== sender.cognitoId) conv.unread[m] += 1; });
  events.emit('message', conv, msg);
  return msg;
}

module.exports = {
  events, addMessage, conversationsOf, totalUnread, users, tokens, tickets, orders, recentCalls, errorLogs, conversations, subscribers, callConversations, failing,
  newId, stamp, issueTokens, byToken, bySecureKey, byCognitoId, conversationOf,
};
