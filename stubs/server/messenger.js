// Stand-in for the messenger's GraphQL server (AppSync-style): queries and mutations over
// POST /graphql, the Command subscription over websockets (subscriptions-transport-ws) at /graphql.
// A client signs in with the secure key of its REST login, sent as the Authorization header.
const { buildSchema, graphql, execute, subscribe } = require('graphql');
const { PubSub, withFilter } = require('graphql-subscriptions');
const { SubscriptionServer } = require('subscriptions-transport-ws');
const store = require('./store');

const schema = buildSchema(`
  type User { cognitoId: ID!, userKey: String!, username: String!, profileImage: String, customData: String }
  type Associated { user: User }
  type UserConversation {
    conversationId: ID!, userId: ID!, unreadcount: Int!, lastMessageSenderId: ID,
    lastMessage: String!, lastMessageTime: String!, associated: [Associated]
  }
  type Message {
    id: ID!, content: String!, isSent: Boolean!, createdAt: String!, sender: String!,
    conversationId: ID!, contentsData: String, user: User!
  }
  type ConversationPage { totalUnread: Int!, items: [UserConversation!]! }
  type MessagePage { items: [Message!]! }
  type Command { to: ID!, command: String!, totalUnread: Int, userConversations: UserConversation, message: Message }
  type Query {
    me: User
    listConversations(limit: Int, before: String): ConversationPage!
    listMessages(conversationId: ID!, limit: Int, before: String): MessagePage!
  }
  type Mutation {
    createMessage(id: String, token: String, content: String!, conversationId: ID!, contentsData: String): Message
    read(token: String!, userId: ID!, conversationId: ID!): UserConversation
  }
  type Subscription { subscribeToCommand(to: ID!): Command }
`);

const pubsub = new PubSub();

// A user without a photo has the profile image "default", for which the app shows its own art.
function userView(u) {
  return { cognitoId: u.cognitoId, userKey: u.nickname, username: u.nickname, profileImage: u.profileUrl || 'default', customData: null };
}

function messageView(m) {
  return Object.assign({ isSent: true, user: userView(store.byCognitoId(m.sender)) }, m);
}

function conversationView(c, u) {
  const last = c.messages[c.messages.length - 1];
  return {
    conversationId: c.id, userId: u.cognitoId, unreadcount: c.unread[u.cognitoId],
    lastMessageSenderId: last ? last.sender : null, lastMessage: last ? last.content : '',
    lastMessageTime: c.lastMessageTime, associated: c.members.map((m) => ({ user: userView(store.byCognitoId(m)) })),
  };
}

const { conversationsOf, totalUnread } = store;

function command(u, name, conv, msg) {
  pubsub.publish('COMMAND', { subscribeToCommand: {
    to: u.cognitoId, command: name, totalUnread: totalUnread(u),
    userConversations: conversationView(conv, u), message: msg ? messageView(msg) : null,
  } });
}

store.events.on('message', (conv, msg) => {
  conv.members.forEach((m) => command(store.byCognitoId(m), 'NEW_MESSAGE', conv, msg));
});

function signedIn(ctx) {
  if (!ctx.user) throw new Error('Unauthorized');
  return ctx.user;
}

function member(u, conversationId) {
  const c = store.conversations.get(conversationId);
  if (!c || !c.members.includes(u.cognitoId)) throw new Error('no conversation ' + conversationId);
  return c;
}

// The token arguments carry the app token of the REST login: it must be the signed-in user's.
function checkToken(u, token) {
  if (store.byToken(token) !== u) throw new Error('invalid token');
}

function before(list, key, time, limit) {
  const older = time ? list.filter((e) => e[key] < time) : list;
  return older.slice(Math.max(0, older.length - (limit || 20)));
}

const root = {
  me: (args, ctx) => {
    if (store.failing.delete('GetMe')) throw new Error('Unavailable');
    return userView(signedIn(ctx));
  },
  listConversations: ({ limit, before: time }, ctx) => {
    const u = signedIn(ctx);
    const sorted = conversationsOf(u).sort((a, b) => (a.lastMessageTime < b.lastMessageTime ? -1 : 1));
    return { totalUnread: totalUnread(u), items: before(sorted, 'lastMessageTime', time, limit).reverse().map((c) => conversationView(c, u)) };
  },
  listMessages: ({ conversationId, limit, before: time }, ctx) => {
    const c = member(signedIn(ctx), conversationId);
    return { items: before(c.messages, 'createdAt', time, limit).map(messageView) };
  },
  createMessage: ({ id, token, content, conversationId, contentsData }, ctx) => {
    const u = signedIn(ctx);
    checkToken(u, token);
    const c = member(u, conversationId);
    const known = c.messages.find((m) => id && m.id === id);
    return messageView(known || store.addMessage(c, u, content, contentsData, id));
  },
  read: ({ token, userId, conversationId }, ctx) => {
    const u = signedIn(ctx);
    checkToken(u, token);
    if (userId !== u.cognitoId) throw new Error('not your conversation');
    const c = member(u, conversationId);
    c.unread[u.cognitoId] = 0;
    command(u, 'READ', c, null);
    return conversationView(c, u);
  },
  subscribeToCommand: {
    subscribe: (src, args, ctx) => {
      const it = withFilter(() => pubsub.asyncIterator('COMMAND'),
        (payload) => args.to === payload.subscribeToCommand.to && ctx.user && ctx.user.cognitoId === args.to)(src, args, ctx);
      const count = (n) => store.subscribers.set(args.to, (store.subscribers.get(args.to) || 0) + n);
      const close = it.return.bind(it);
      count(1);
      it.return = () => { count(-1); return close(); };
      return it;
    },
  },
};

// Subscriptions resolve subscribeToCommand through the field's own subscribe function.
schema.getSubscriptionType().getFields().subscribeToCommand.subscribe = (src, args, ctx) => root.subscribeToCommand.subscribe(src, args, ctx);
schema.getSubscriptionType().getFields().subscribeToCommand.resolve = (payload) => payload.subscribeToCommand;

async function query(body, authorization) {
  const { query: source, variables, operationName } = JSON.parse(body || '{}');
  return graphql({ schema, source, rootValue: root, contextValue: { user: store.bySecureKey(authorization) }, variableValues: variables, operationName });
}

function attach(server) {
  SubscriptionServer.create({
    schema, execute, subscribe, rootValue: root,
    onConnect: (params, socket, connection) => ({ user: store.bySecureKey(connection.request.headers.authorization) }),
  }, { server, path: '/graphql' });
}

module.exports = { query, attach };
